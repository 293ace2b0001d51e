/*
 * Loads a student's profile from the API when the screen opens, shows it as eight tabs in a
 * ViewPager, and copies the response into the flat userData record that a later save serialises.
 * The navigation bar starts a save: its save tag opens an OK/Cancel dialog, and that dialog's
 * answer comes back through notify. On a yes answer the guardian email fields are validated, and
 * the student and guardian data are then sent as two XML blocks joined into one string. onCreate
 * must find the views and build menuArray before the profile call, because its response uses both.
 * userData is first built in initSaveStudentProfile from a successful response, and notify skips
 * the save while it is null.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_StudentProfile;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.factories.XmlRequests;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetStudentProfile;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveProfile;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveStudentProfile_UserData;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile;
import com.lorvevan.fortesvle.models.response.student_profile.Response_SaveStudentProfile;
import com.lorvevan.fortesvle.models.xml.DATA;
import com.lorvevan.fortesvle.models.xml.INFOPARENT;
import com.lorvevan.fortesvle.models.xml.INFOSTUDETN;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Serves as both the navigation bar's listener (INavBar) and the dialog's listener (ICallBack), so
 * save requests and dialog answers both arrive at this one instance.
 */
public class Activity_StudentProfile extends FragmentActivity implements INavBar, ICallBack {

    /**
     * activity, context and iCallBack all hold this same instance once init has run; the API and
     * dialog calls below take them as separate arguments.
     */
    private FragmentActivity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    /**
     * initNavbar replaces this default with the title passed in the starting intent.
     */
    private String navbar_title = "Profile";
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    /**
     * Holds one entry per tab, in tab order; it must be built before populateData reads its size
     * and hands it to the adapter.
     */
    ArrayList<Response_IdDesc> menuArray;
    private ViewPager viewPager;
    private ViewPagerAdapter_StudentProfile viewPagerAdapter;
    private TabLayout tabLayout;

    /**
     * Holds the values that getStudentInfoXML and getParentInfoXML serialise. It is public, so
     * code outside this class can reach it.
     */
    public Request_SaveStudentProfile_UserData userData;

    /**
     * Tab IDs 0 to 7 also equal each tab's index in menuArray, because populateMenuArray adds the
     * items in this numeric order.
     */
    public static final int MENU_ID_STUDENT_BASIC_DETAILS = 0;
    public static final int MENU_ID_STUDENT_PASSPORT_DETAILS = 1;
    public static final int MENU_ID_STUDENT_VISA_DETAILS = 2;
    public static final int MENU_ID_STUDENT_EMIRATES_ID_DETAILS = 3;
    public static final int MENU_ID_INSURANCE_DETAILS = 4;
    public static final int MENU_ID_GUARDIAN_CONTACT = 5;
    public static final int MENU_ID_ADDRESS_DETAILS = 6;
    public static final int MENU_ID_UPLOAD_DOCS = 7;

    /**
     * Codes for kinds of form control, numbered from 1. The input type codes below reuse 1 to 3 as
     * a separate set, so a value from one set means nothing in the other.
     */
    public static final int CONTROL_TYPE_LABEL = 1;
    public static final int CONTROL_TYPE_EDIT_TEXT = 2;
    public static final int CONTROL_TYPE_DROP_DOWN = 3;
    public static final int CONTROL_TYPE_MULTI_CHOICE_SPINNER = 4;
    public static final int CONTROL_TYPE_PHONE_NUMBERS = 5;
    public static final int CONTROL_TYPE_DATE = 6;
    public static final int CONTROL_INPUT_TYPE_PHONE_NUMBER = 1;
    public static final int CONTROL_INPUT_TYPE_EMAIL = 2;
    public static final int CONTROL_INPUT_TYPE_NUMBER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before the init methods call findViewById. The fetch runs last so
        // that the pager, the empty-state text and menuArray all exist when its callback fires;
        // true is passed on to ApiManager as showNeutralDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        init();
        initNavbar();
        initControls();
        populateMenuArray();
        doGetStudentProfileCall(true);
    }

    private void init() {
        // These references are used later by the API manager, the request factory, the adapter and
        // the dialog.
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {

        iNavBar = this;
        // Replaces the default title with the intent extra of that name, and the header shows this
        // value.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        // Passing this instance as the INavBar routes the bar's save action to notifyNavBar.
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setStudentProfile();
    }

    private void initControls() {
        // These views are looked up once here; hideListView and populateData rely on them being
        // set.
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    private void populateData(Response_GetStudentProfile studentProfileResponse) {

        // Builds a new adapter from the tab list and the full response on each call, so a second
        // successful load replaces the pages.
        viewPagerAdapter = new ViewPagerAdapter_StudentProfile(activity, getSupportFragmentManager(), menuArray, studentProfileResponse);
        // ViewPager keeps this many pages on each side of the current one; with eight tabs, a
        // limit of 8 keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(menuArray.size());
        viewPager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tab strip is built from the adapter just attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void populateMenuArray() {
        // Each item's ID is its constant written as a string, so the visa tab gets ID "2" and the
        // label "UAE Residence Visa Details".
        menuArray = new ArrayList<Response_IdDesc>();

        Response_IdDesc item_studentBasicDetails = new Response_IdDesc();
        item_studentBasicDetails.ID = String.valueOf(MENU_ID_STUDENT_BASIC_DETAILS);
        item_studentBasicDetails.DESC = "Basic Details";

        Response_IdDesc item_studentPassportDetails = new Response_IdDesc();
        item_studentPassportDetails.ID = String.valueOf(MENU_ID_STUDENT_PASSPORT_DETAILS);
        item_studentPassportDetails.DESC = "Passport Details";

        Response_IdDesc item_studentVisaDetails = new Response_IdDesc();
        item_studentVisaDetails.ID = String.valueOf(MENU_ID_STUDENT_VISA_DETAILS);
        item_studentVisaDetails.DESC = "UAE Residence Visa Details";

        Response_IdDesc item_studentEmiratesIdDetails = new Response_IdDesc();
        item_studentEmiratesIdDetails.ID = String.valueOf(MENU_ID_STUDENT_EMIRATES_ID_DETAILS);
        item_studentEmiratesIdDetails.DESC = "Emirates ID Details";

        Response_IdDesc item_InsuranceDetails = new Response_IdDesc();
        item_InsuranceDetails.ID = String.valueOf(MENU_ID_INSURANCE_DETAILS);
        item_InsuranceDetails.DESC = "Personal Insurance";

        Response_IdDesc item_guardianContact = new Response_IdDesc();
        item_guardianContact.ID = String.valueOf(MENU_ID_GUARDIAN_CONTACT);
        item_guardianContact.DESC = "Guardian Contact";

        Response_IdDesc item_addressDetails = new Response_IdDesc();
        item_addressDetails.ID = String.valueOf(MENU_ID_ADDRESS_DETAILS);
        item_addressDetails.DESC = "Address Details";

        Response_IdDesc item_uploadDocs = new Response_IdDesc();
        item_uploadDocs.ID = String.valueOf(MENU_ID_UPLOAD_DOCS);
        item_uploadDocs.DESC = "Upload Documents";

        // The order of these adds is the tab order shown on screen.
        menuArray.add(item_studentBasicDetails);
        menuArray.add(item_studentPassportDetails);
        menuArray.add(item_studentVisaDetails);
        menuArray.add(item_studentEmiratesIdDetails);
        menuArray.add(item_InsuranceDetails);
        menuArray.add(item_guardianContact);
        menuArray.add(item_addressDetails);
        menuArray.add(item_uploadDocs);
    }

    private void doGetStudentProfileCall(boolean showNeutralDialog) {

        // The request body comes from the shared RequestJsonFactory; nothing in this method sets
        // its fields.
        Request_GetStudentProfile reqGetStudentProfile = RequestJsonFactory.getInstance(activity).populateGetStudentProfile();

        ApiManager.getInstance(activity, context).GetStudentProfile(reqGetStudentProfile, showNeutralDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object originalRequest, String serviceTag) {

                // A successful load shows the pager and hides the no-records text before the tabs
                // are filled.
                hideListView(false);

                // On success the callback's first argument carries the parsed profile response,
                // not the request.
                Response_GetStudentProfile studentProfileResponse = (Response_GetStudentProfile) originalRequest;
                populateData(studentProfileResponse);

                // userData is built after the pages are filled, from the same response object.
                initSaveStudentProfile(studentProfileResponse);
            }

            @Override
            public void noDataAvailable(Object original_request, String service_tag) {
                // With no data, the pager is hidden and the message shown. userData is not built,
                // so a later yes answer saves nothing.
                hideListView(true);
            }

            @Override
            public void onError(Object original_request, String service_tag) {
                // On failure the first argument is a Response_Error; only its message is shown,
                // and the pager's visibility is left as it was.
                Response_Error error = (Response_Error) original_request;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initSaveStudentProfile(Response_GetStudentProfile studentProfileResponse) {
        // Each call creates a new record, so nothing from an earlier load carries over.
        userData = new Request_SaveStudentProfile_UserData();

        // The student ID comes from the app-wide selected_student_id, not from the response.
        userData.student_id = AppConstants.selected_student_id;
        // Every student field is copied from the first row of data; any further rows are not read.
        userData.given_name = studentProfileResponse.data.get(0).GivenName;
        userData.birth_place = studentProfileResponse.data.get(0).PlaceOfBirthId;
        userData.passport_number = studentProfileResponse.data.get(0).PassNo;
        userData.passport_issue_place = studentProfileResponse.data.get(0).PassportPlaceofIssueId;
        userData.passport_issue_date = studentProfileResponse.data.get(0).PassIssueDate;
        userData.passport_expiry_date = studentProfileResponse.data.get(0).PassexpDate;
        userData.visa_number = studentProfileResponse.data.get(0).VisaNo;
        userData.visa_issue_date = studentProfileResponse.data.get(0).VisaIssueDate;
        userData.visa_expiry_date = studentProfileResponse.data.get(0).VisaexpDate;

        userData.gender = studentProfileResponse.data.get(0).GenderId;
        userData.date_of_birth = studentProfileResponse.data.get(0).Dateofbirth;
        userData.blood_group = studentProfileResponse.data.get(0).BloodGroup;
        userData.address_area = studentProfileResponse.data.get(0).AddressAreaId;
        userData.address_emirate = studentProfileResponse.data.get(0).AddressEmirateId;
        userData.religion = studentProfileResponse.data.get(0).ReligionId;
        userData.dietary_needs = studentProfileResponse.data.get(0).DietaryNeedsId;
        userData.paramedical_support = studentProfileResponse.data.get(0).ParamedicalSupportId;

        userData.home_language = studentProfileResponse.data.get(0).HomeLanguageId;
        userData.first_language = studentProfileResponse.data.get(0).FirstLanguageId;
        userData.previous_school_curriculum = studentProfileResponse.data.get(0).PrevSchoolCurriculumFollowedId;

        userData.emirates_id_number = studentProfileResponse.data.get(0).EIDA;
        userData.emirates_id_expiry = studentProfileResponse.data.get(0).EIDExpDate;
        userData.guardian_emirates_id_number = studentProfileResponse.data.get(0).GuardEIDA;
        userData.guardian_emirates_id_expiry = studentProfileResponse.data.get(0).GuardEIDExpDate;

        userData.community = studentProfileResponse.data.get(0).Community;
        userData.apartment = studentProfileResponse.data.get(0).Apartment;
        userData.building = studentProfileResponse.data.get(0).Building;
        userData.po_box = studentProfileResponse.data.get(0).pobox;

        userData.insured_person_name = studentProfileResponse.data.get(0).InsuredPersonName;
        userData.insurance_company = studentProfileResponse.data.get(0).InsuranceCompany;
        userData.insurance_value = studentProfileResponse.data.get(0).InsuranceValue;
        userData.insurance_start = studentProfileResponse.data.get(0).InsuranceStart;
        userData.insurance_end = studentProfileResponse.data.get(0).InsuranceEnd;

        // Fills the two guardian slots by count. No parent rows: both slots are blanked. One row:
        // slot 1 is filled and slot 2 blanked. Two or more rows: slots 1 and 2 take rows 0 and 1,
        // and row 2 onward is ignored.
        if (!Utils.isArrayEmpty(studentProfileResponse.parent_data)) {
            userData.guardian_1_id = studentProfileResponse.parent_data.get(0).ParentID;
            userData.guardian_1_first_name = studentProfileResponse.parent_data.get(0).fname;
            userData.guardian_1_last_name = studentProfileResponse.parent_data.get(0).lname;
            userData.guardian_1_mobile = studentProfileResponse.parent_data.get(0).mobile;
            userData.guardian_1_tel = studentProfileResponse.parent_data.get(0).home_tel;
            userData.guardian_1_office_tel = studentProfileResponse.parent_data.get(0).office_tel;
            userData.guardian_1_email = studentProfileResponse.parent_data.get(0).email;
            userData.guardian_1_office_email = studentProfileResponse.parent_data.get(0).off_email;
            userData.guardian_1_fax = studentProfileResponse.parent_data.get(0).fax;
            // contact_type takes the Relation text, while relationship takes RelationId;
            // getParentInfoXML sends only relationship.
            userData.guardian_1_contact_type = studentProfileResponse.parent_data.get(0).Relation;
            userData.guardian_1_relationship = studentProfileResponse.parent_data.get(0).RelationId;

            if (studentProfileResponse.parent_data.size() > 1) {
                // A null second row is treated the same as a missing one, and slot 2 is blanked.
                if (studentProfileResponse.parent_data.get(1) != null) {
                    userData.guardian_2_id = studentProfileResponse.parent_data.get(1).ParentID;
                    userData.guardian_2_first_name = studentProfileResponse.parent_data.get(1).fname;
                    userData.guardian_2_last_name = studentProfileResponse.parent_data.get(1).lname;
                    userData.guardian_2_mobile = studentProfileResponse.parent_data.get(1).mobile;
                    userData.guardian_2_tel = studentProfileResponse.parent_data.get(1).home_tel;
                    userData.guardian_2_office_tel = studentProfileResponse.parent_data.get(1).office_tel;
                    userData.guardian_2_email = studentProfileResponse.parent_data.get(1).email;
                    userData.guardian_2_office_email = studentProfileResponse.parent_data.get(1).off_email;
                    userData.guardian_2_fax = studentProfileResponse.parent_data.get(1).fax;
                    userData.guardian_2_contact_type = studentProfileResponse.parent_data.get(1).Relation;
                    userData.guardian_2_relationship = studentProfileResponse.parent_data.get(1).RelationId;
                } else {
                    saveEmptyGuardian2Data();
                }
            } else {
                saveEmptyGuardian2Data();
            }
        } else {
            saveEmptyGuardian1Data();
            saveEmptyGuardian2Data();
        }

    }

    /**
     * Sets every guardian 1 field to an empty string, so getParentInfoXML can still send this
     * guardian with all fields present.
     */
    private void saveEmptyGuardian1Data() {
        userData.guardian_1_id = "";
        userData.guardian_1_first_name = "";
        userData.guardian_1_last_name = "";
        userData.guardian_1_mobile = "";
        userData.guardian_1_tel = "";
        userData.guardian_1_office_tel = "";
        userData.guardian_1_email = "";
        userData.guardian_1_office_email = "";
        userData.guardian_1_fax = "";
        userData.guardian_1_contact_type = "";
        userData.guardian_1_relationship = "";
    }

    /**
     * Sets every guardian 2 field to an empty string, for the same reason as guardian 1.
     */
    private void saveEmptyGuardian2Data() {
        userData.guardian_2_id = "";
        userData.guardian_2_first_name = "";
        userData.guardian_2_last_name = "";
        userData.guardian_2_mobile = "";
        userData.guardian_2_tel = "";
        userData.guardian_2_office_tel = "";
        userData.guardian_2_email = "";
        userData.guardian_2_office_email = "";
        userData.guardian_2_fax = "";
        userData.guardian_2_contact_type = "";
        userData.guardian_2_relationship = "";
    }

    private void saveProfile() {
        // Both XML blocks are built from the current userData at the moment the save runs, not
        // from the values loaded at start.
        XmlRequests xmlRequests = new XmlRequests();
        String studentInfoXMLResult = xmlRequests.createStudentInfo(getStudentInfoXML());
        String parentInfoXMLResult = xmlRequests.createParentInfo(getParentInfoXML());

        // The student block comes first and the parent block second; the two are joined with no
        // separator.
        String xmlData = studentInfoXMLResult + parentInfoXMLResult;

        // The joined XML is the only profile content passed to the request factory.
        Request_SaveProfile reqSaveStudentProfile = RequestJsonFactory.getInstance(activity).populateSaveStudentProfile(xmlData);

        // true is passed on to ApiManager in the same position as showNeutralDialog in the profile
        // fetch.
        ApiManager.getInstance(activity, context).SaveStudentProfile(reqSaveStudentProfile, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object originalRequest, String serviceTag) {
                Response_SaveStudentProfile response = (Response_SaveStudentProfile) originalRequest;
                // The success toast shows the message returned by the server, not a fixed string.
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object original_request, String service_tag) {

            }

            @Override
            public void onError(Object original_request, String service_tag) {
                Response_Error error = (Response_Error) original_request;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateInputs() {
        // Only the four guardian email fields are checked; no other field in userData is
        // validated.
        String guardian_1_email = userData.guardian_1_email;
        String guardian_2_email = userData.guardian_2_email;
        String guardian_1_office_email = userData.guardian_1_office_email;
        String guardian_2_office_email = userData.guardian_2_office_email;

        // Blanked guardian slots hold empty strings, so an empty address passes; a filled one
        // must be valid.
        if (TextUtils.isEmpty(guardian_1_email) || Utils.isValidEmail(guardian_1_email)) {
            if (TextUtils.isEmpty(guardian_2_email) || Utils.isValidEmail(guardian_2_email)) {
                if (TextUtils.isEmpty(guardian_1_office_email) || Utils.isValidEmail(guardian_1_office_email)) {
                    if (TextUtils.isEmpty(guardian_2_office_email) || Utils.isValidEmail(guardian_2_office_email)) {
                        return true;
                    } else {
                        Toast.makeText(context, "Please enter correct email for Guardian 2 Office Email.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(context, "Please enter correct email for Guardian 1 Office Email.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(context, "Please enter correct email for Guardian 2 Email.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(context, "Please enter correct email for Guardian 1 Email.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private INFOSTUDETN getStudentInfoXML() {
        // Wraps exactly one DATA row in the list that XmlRequests.createStudentInfo receives.
        INFOSTUDETN infoStudent = new INFOSTUDETN();

        DATA student = new DATA();
        ArrayList<DATA> studentArrayList = new ArrayList<DATA>();

        // Both name fields receive given_name.
        student.LEGAL_F_NAME = userData.given_name;
        student.LEGAL_S_NAME = userData.given_name;
        student.GENDER = userData.gender;
        student.RELIGION = userData.religion;
        student.DOB = userData.date_of_birth;
        student.BIRTH_PLACE = userData.birth_place;
        student.BLOOD_GROUP = userData.blood_group;
        // UPN_NUMBER, DOHMS and ADDITIONAL_LANGUAGE are always sent as empty strings, because
        // userData has no field for them.
        student.UPN_NUMBER = "";
        student.DOHMS = "";
        student.DIETARY_NEEDS = userData.dietary_needs;
        student.PARAMEDICAL_SUPPORT = userData.paramedical_support;
        student.HOME_LANGUAGE = userData.home_language;
        student.FIRST_LANGUAGE = userData.first_language;
        student.ADDITIONAL_LANGUAGE = "";
        student.PREV_CURRICULUM = userData.previous_school_curriculum;
        student.PASSPORT_NUMBER = userData.passport_number;
        student.PASSPORT_PLACE_ISSUE = userData.passport_issue_place;
        student.PASSPORT_ISSUE_DATE = userData.passport_issue_date;
        student.PASSPORT_EXPIRY_DATE = userData.passport_expiry_date;
        student.VISA_NUMBER = userData.visa_number;
        student.VISA_ISSUE_DATE1 = userData.visa_issue_date;
        student.VISA_EXPIRY_DATE1 = userData.visa_expiry_date;

        student.EIDA = userData.emirates_id_number;
        // EIDA_REGISTERED takes address_emirate, the same value sent as ADDRESS_EMIRATE below, so
        // changing that field changes both.
        student.EIDA_REGISTERED = userData.address_emirate;
        student.EIDEXPDATE = userData.emirates_id_expiry;

        student.GUARDEIDA = userData.guardian_emirates_id_number;
        student.GUARDEIDEXPDATE = userData.guardian_emirates_id_expiry;

        student.APARTMENT_NUMBER = userData.apartment;
        student.BUILDING = userData.building;
        student.ADDRESS_AREA = userData.address_area;
        student.ADDRESS_EMIRATE = userData.address_emirate;
        student.COMMUNITY = userData.community;
        student.POBOX = userData.po_box;

        student.INSUREDPERSON = userData.insured_person_name;
        student.INSURANCECOMPANY = userData.insurance_company;
        student.INSURANCEVALUE = userData.insurance_value;
        student.INSSTARTDATE = userData.insurance_start;
        student.INSENDDATE = userData.insurance_end;

        // A single row is added, so the student block always describes one student.
        studentArrayList.add(student);

        infoStudent.data = studentArrayList;

        return infoStudent;
    }

    private INFOPARENT getParentInfoXML() {
        // Always builds two DATA rows, even when a guardian slot was blanked; a blank slot is sent
        // with empty strings.
        INFOPARENT infoParent = new INFOPARENT();

        DATA parent1 = new DATA();
        DATA parent2 = new DATA();
        ArrayList<DATA> parentsArrayList = new ArrayList<DATA>();

        parent1.PERSON_ID = userData.guardian_1_id;
        parent1.RELATIONSHIP = userData.guardian_1_relationship;
        parent1.FNAME = userData.guardian_1_first_name;
        // MIDNAME and H_NO are fixed empty strings for both guardians, because userData holds no
        // value for them.
        parent1.MIDNAME = "";
        parent1.LNAME = userData.guardian_1_last_name;
        parent1.EMAIL = userData.guardian_1_email;
        parent1.MOBILE = userData.guardian_1_mobile;
        parent1.H_NO = "";
        parent1.FAX = userData.guardian_1_fax;
        parent1.TEL = userData.guardian_1_tel;
        parent1.OFFICE_TEL = userData.guardian_1_office_tel;
        parent1.OFFICE_EMAIL = userData.guardian_1_office_email;

        parent2.PERSON_ID = userData.guardian_2_id;
        parent2.RELATIONSHIP = userData.guardian_2_relationship;
        parent2.FNAME = userData.guardian_2_first_name;
        parent2.MIDNAME = "";
        parent2.LNAME = userData.guardian_2_last_name;
        parent2.EMAIL = userData.guardian_2_email;
        parent2.MOBILE = userData.guardian_2_mobile;
        parent2.H_NO = "";
        parent2.FAX = userData.guardian_2_fax;
        parent2.TEL = userData.guardian_2_tel;
        parent2.OFFICE_TEL = userData.guardian_2_office_tel;
        parent2.OFFICE_EMAIL = userData.guardian_2_office_email;

        // Guardian 1 is added first and guardian 2 second; this order matches the slots filled
        // from parent_data rows 0 and 1.
        parentsArrayList.add(parent1);
        parentsArrayList.add(parent2);

        infoParent.data = parentsArrayList;

        return infoParent;
    }


    /**
     * Exactly one of the pager and the no-records text is visible after each call.
     */
    private void hideListView(boolean hideList) {
        if (hideList) {
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Handling Call Back Functions">
    @Override
    public void notifyNavBar(Object originalRequest, String serviceTag, int position) {
        // Only the save-profile tag acts here; any other tag is ignored. The dialog is given
        // iCallBack, so its answer returns to notify on this same instance.
        if (serviceTag.equals(View_NavigationBar.NAVBAR_SAVE_PROFILE)) {
            Dialog_OkCancel dialog_okCancel = new Dialog_OkCancel(activity, iCallBack, AppConstants.MESSAGES_SAVE_PROFILE, Dialog_OkCancel.SAVE_PROFILE, 0);
            dialog_okCancel.showDialog();
        }
    }

    /**
     * Receives the confirmation dialog's answer.
     */
    @Override
    public void notify(Object originalRequest, String serviceTag, int position) {

        // Only the confirmation's yes answer leads to a save; any other tag, including cancel,
        // does nothing. Validation runs first, and a failed check stops the save after its toast;
        // with no profile loaded nothing is saved.
        if (serviceTag.equals(AppConstants.DIALOG_KEY_YES)) {
            // The null check runs first, so validateInputs never reads fields from a missing
            // userData.
            if (userData != null && validateInputs()) {
                saveProfile();
            }
        }
    }

    // </editor-fold>
}
