/*
 * Turns one section of a student profile response into a list of labelled rows and shows them in a
 * RecyclerView, or shows a no-records text when the section has nothing to show. A factory stores
 * the section index and the profile in the fragment arguments. onCreate moves the profile into a
 * field, and the saved instance state carries it across recreation. onCreateView then calls init,
 * which finds the views, before populateListView, which picks the builder for the section, builds
 * the adapter and, for guardian contacts alone, adds sticky headers. Every builder reads only the
 * first record of its source list.
 */
package com.lorvevan.fortesvle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_StudentProfile;
import com.lorvevan.fortesvle.adapters.AdapterHeader_StudentProfile_GuardianContact;
import com.lorvevan.fortesvle.adapters.Adapter_StudentProfile;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One instance serves one section: the index fixed at creation chooses which builder fills the
 * list, so the same class backs every page of the profile pager.
 */
public class Fragment_StudentProfile extends Fragment implements ICallBack, Serializable, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView textview_noRecordsFound;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Public and rebuilt on each onCreateView, so a reference kept from outside points to the
     * adapter of the latest view only.
     */
    public Adapter_StudentProfile adapter;
    /**
     * Holds the rows last returned by getDataArray; the adapter and, on the guardian page, the
     * sticky header adapter both read this same list instance.
     */
    public ArrayList<Response_IdDesc> dataArray;

    /**
     * Row IDs are strings "0" to "56", one per field across all sections, so a row's ID stays
     * unique even when rows from different sections are compared; a row is known by its ID, not by
     * its DESC text.
     */
    public static final String ID_LEGAL_FORE_NAME = "0";
    public static final String ID_LEGAL_SUR_NAME = "1";
    public static final String ID_GENDER = "2";
    public static final String ID_RELIGION = "3";
    public static final String ID_DATE_OF_BIRTH = "4";
    public static final String ID_PLACE_OF_BIRTH = "5";
    public static final String ID_ADMISSION_DATE = "6";
    public static final String ID_LOCAL_UPN = "7";
    public static final String ID_ADMISSION_NUMBER = "8";
    public static final String ID_BLOOD_GROUP = "9";
    public static final String ID_NHS_NUMBER = "10";
    public static final String ID_DIETARY_NEEDS = "11";
    public static final String ID_PARAMEDICAL_SUPPORT = "12";
    public static final String ID_HOME_LANGUAGE = "13";
    public static final String ID_FIRST_LANGUAGE = "14";
    public static final String ID_ENGLISH_ADDITIONAL_LANGUAGE = "15";
    public static final String ID_PREVIOUS_CURRICULUM = "16";
    public static final String ID_PASSPORT_NUMBER = "17";
    public static final String ID_PASSPORT_PLACE_OF_ISSUE = "18";
    public static final String ID_PASSPORT_ISSUE_DATE = "19";
    public static final String ID_PASSPORT_EXPIRY_DATE = "20";
    public static final String ID_VISA_NUMBER = "21";
    public static final String ID_VISA_EXPIRY_DATE = "22";
    public static final String ID_VISA_ISSUE_DATE = "23";
    public static final String ID_EMIRATES_ID_NUMBER = "24";
    public static final String ID_EMIRATES_ID_EXPIRY_DATE = "25";
    public static final String ID_SPONSER_EMIRATES_ID_NUMBER = "26";
    public static final String ID_SPONSER_ID_EXPIRY_DATE = "27";
    public static final String ID_GUARDIAN_1_RELATION = "28";
    public static final String ID_GUARDIAN_1_FIRST_NAME = "29";
    public static final String ID_GUARDIAN_1_LAST_NAME = "30";
    public static final String ID_GUARDIAN_1_EMAIL = "31";
    public static final String ID_GUARDIAN_1_MOBILE = "32";
    public static final String ID_GUARDIAN_1_HOME_TEL = "33";
    public static final String ID_GUARDIAN_1_FAX = "34";
    public static final String ID_GUARDIAN_1_OFFICE_TEL = "35";
    public static final String ID_GUARDIAN_1_OFFICE_EMAIL = "36";
    public static final String ID_GUARDIAN_2_RELATION = "37";
    public static final String ID_GUARDIAN_2_FIRST_NAME = "38";
    public static final String ID_GUARDIAN_2_LAST_NAME = "39";
    public static final String ID_GUARDIAN_2_EMAIL = "40";
    public static final String ID_GUARDIAN_2_MOBILE = "41";
    public static final String ID_GUARDIAN_2_HOME_TEL = "42";
    public static final String ID_GUARDIAN_2_FAX = "43";
    public static final String ID_GUARDIAN_2_OFFICE_TEL = "44";
    public static final String ID_GUARDIAN_2_OFFICE_EMAIL = "45";
    public static final String ID_APARTMENT = "46";
    public static final String ID_BUILDING = "47";
    public static final String ID_ADDRESS_AREA = "48";
    public static final String ID_COMMUNITY = "49";
    public static final String ID_ADDRESS_EMIRATE = "50";
    public static final String ID_PO_BOX = "51";
    public static final String ID_INSURED_PERSON_NAME = "52";
    public static final String ID_INSURANCE_COMPANY_NAME = "53";
    public static final String ID_INSURANCE_POLICY_VALUE = "54";
    public static final String ID_INSURANCE_START_DATE = "55";
    public static final String ID_INSURANCE_END_DATE = "56";

    /**
     * Set from the "current_index" argument in onCreate and compared against the
     * Activity_StudentProfile MENU_ID constants in getDataArray and populateListView.
     */
    int currentViewPagerIndex;

    /**
     * Points at this fragment itself and is passed to the adapter as its ICallBack.
     */
    ICallBack callBack;
    /**
     * Static, so it is shared by every instance; each call to newInstance overwrites it with the
     * latest activity passed in.
     */
    public static FragmentActivity parent;

    /**
     * The profile every builder reads; it must be non-null by the time onCreateView runs, because
     * each builder dereferences it without a null check.
     */
    Response_GetStudentProfile data;

    /**
     * Both values go into the arguments Bundle under "current_index" and "data", the keys onCreate
     * reads back; the profile therefore has to be Parcelable to be stored this way.
     */
    public static Fragment newInstance(int currentViewPagerIndex, FragmentActivity mcontext, Response_GetStudentProfile data) {
        Fragment spf = new Fragment_StudentProfile();
        Bundle b = new Bundle();
        b.putInt("current_index", currentViewPagerIndex);
        b.putParcelable("data", data);
        parent = mcontext;
        spf.setArguments(b);
        return spf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here rather than at field declaration so the adapter built later in populateListView
        // gets this fragment as its callback.
        callBack = this;
        // getArguments() must be non-null here, so the fragment is expected to be created through
        // newInstance.
        currentViewPagerIndex = getArguments().getInt("current_index");
        // The profile is read once into the field and then dropped from the arguments. From here
        // on the field, also kept in the saved instance state, is what every builder method reads.
        data = getArguments().getParcelable("data");
        // After recreation the arguments no longer hold "data", because it was removed at the end
        // of the first onCreate, so getParcelable returns null and the copy written by
        // onSaveInstanceState is used instead.
        if (data == null && savedInstanceState != null) {
            data = savedInstanceState.getParcelable("data");
        }
        getArguments().remove("data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The arguments no longer carry the profile, so this is the only place it survives a
        // configuration change or process restore; dropping this line would leave data null on
        // recreation.
        outState.putParcelable("data", data);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only when it still points to this fragment's own activity,
        // so an activity stored by a newer newInstance call for another host is left in place.
        if (parent == getActivity()) {
            parent = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_student_profile, null);
        // init must run first: populateListView and hideListView use recyclerView and
        // textview_noRecordsFound, which init looks up from the inflated view.
        init(v);
        populateListView();
        return v;
    }

    private void init(View v) {
        // Starts as an empty list; populateListView replaces it with the rows for the section.
        dataArray = new ArrayList<>();
        textview_noRecordsFound = v.findViewById(R.id.textview_noRecordsFound);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the RecyclerView skip re-measuring itself when its item content changes, since the
        // row count is fixed once the list is built.
        recyclerView.setHasFixedSize(true);
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

    }

    private void populateListView() {
        // Rebuilt from data on each call, so every new view shows rows built fresh from the
        // current profile rather than from an earlier view.
        dataArray = getDataArray();
        if (!Utils.isArrayEmpty(dataArray)) {
            hideListView(false);

            // data.drop_downs is handed over with the rows, whose CONTROL_TYPE values include
            // drop-downs and multi-choice spinners.
            adapter = new Adapter_StudentProfile(getActivity(), callBack, dataArray, data.drop_downs);

            // Only page 5, guardian contacts, sets HEADER_TYPE on its rows ("Guardian 1" /
            // "Guardian 2"). So only that page gets the sticky header decoration, built from the
            // same list and adapter as the rows. This check and getDataArray both use
            // MENU_ID_GUARDIAN_CONTACT.
            if (currentViewPagerIndex == Activity_StudentProfile.MENU_ID_GUARDIAN_CONTACT) {
                AdapterHeader_StudentProfile_GuardianContact stickyHeadersAdapter = new AdapterHeader_StudentProfile_GuardianContact(dataArray);
                // The builder takes the same adapter that is later set on the RecyclerView, so the
                // header positions line up with the row positions in dataArray.
                StickyHeadersItemDecoration stickyHeadersItemDecoration = new StickyHeadersBuilder()
                        .setAdapter(adapter)
                        .setRecyclerView(recyclerView)
                        .setStickyHeadersAdapter(stickyHeadersAdapter)
                        .build();
                recyclerView.addItemDecoration(stickyHeadersItemDecoration);
            }

            // The layout manager is attached right after the adapter; the RecyclerView lays
            // nothing out until it has both.
            recyclerView.setAdapter(adapter);
            LinearLayoutManager llm = new LinearLayoutManager (getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
        } else {
            // Reached when the chosen builder returned no rows, for example when the profile's
            // record list or guardian list is empty.
            hideListView(true);
        }
    }

    private ArrayList<Response_IdDesc> getDataArray() {
        // Each MENU_ID constant maps to one builder; all builders return a new list and never
        // null, so populateListView can pass the result straight to Utils.isArrayEmpty.
        switch (currentViewPagerIndex) {
            case Activity_StudentProfile.MENU_ID_STUDENT_BASIC_DETAILS: return getStudentBasicDetailsArray();
            case Activity_StudentProfile.MENU_ID_STUDENT_PASSPORT_DETAILS: return getStudentPassportDetailsArray();
            case Activity_StudentProfile.MENU_ID_STUDENT_VISA_DETAILS: return getStudentResidenceVisaDetailsArray();
            case Activity_StudentProfile.MENU_ID_STUDENT_EMIRATES_ID_DETAILS: return getStudentEmiratesIdDetailsArray();
            case Activity_StudentProfile.MENU_ID_INSURANCE_DETAILS: return getInsuranceDetailsArray();
            case Activity_StudentProfile.MENU_ID_GUARDIAN_CONTACT: return getGuardianContactDetailsArray();
            case Activity_StudentProfile.MENU_ID_ADDRESS_DETAILS: return getGuardianAdderssDetailsArray();
        }
        // An index that matches no MENU_ID falls through to an empty list, which sends
        // populateListView down its no-records branch.
        return new ArrayList<>();
    }

    //<editor-fold desc="Student Basic Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getStudentBasicDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Only the first record of data.data is read; with a non-empty list this builds 17 rows in
        // the order of the add calls further down, and with an empty list it returns an empty
        // list.
        if(!Utils.isArrayEmpty(data.data)) {
            Response_IdDesc LEGAL_FORE_NAME = new Response_IdDesc();
            LEGAL_FORE_NAME.ID = ID_LEGAL_FORE_NAME;
            LEGAL_FORE_NAME.Value = data.data.get(0).LegalForename;
            LEGAL_FORE_NAME.DESC = "Legal Forename";
            LEGAL_FORE_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc LEGAL_SUR_NAME = new Response_IdDesc();
            LEGAL_SUR_NAME.ID = ID_LEGAL_SUR_NAME;
            LEGAL_SUR_NAME.Value = data.data.get(0).LegalSurname;
            LEGAL_SUR_NAME.DESC = "Legal Surname";
            LEGAL_SUR_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc GENDER = new Response_IdDesc();
            GENDER.ID = ID_GENDER;
            GENDER.Value = data.data.get(0).Gender;
            GENDER.DESC = "Gender";
            GENDER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc RELIGION = new Response_IdDesc();
            RELIGION.ID = ID_RELIGION;
            RELIGION.Value = data.data.get(0).Religion;
            RELIGION.DESC = "Religion";
            RELIGION.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc DATE_OF_BIRTH = new Response_IdDesc();
            DATE_OF_BIRTH.ID = ID_DATE_OF_BIRTH;
            DATE_OF_BIRTH.Value = data.data.get(0).Dateofbirth;
            DATE_OF_BIRTH.DESC = "Date of Birth";
            DATE_OF_BIRTH.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc PLACE_OF_BIRTH = new Response_IdDesc();
            PLACE_OF_BIRTH.ID = ID_PLACE_OF_BIRTH;
            PLACE_OF_BIRTH.Value = data.data.get(0).PlaceofBirth;
            PLACE_OF_BIRTH.DESC = "Place of Birth";
            PLACE_OF_BIRTH.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc ADMISSION_DATE = new Response_IdDesc();
            ADMISSION_DATE.ID = ID_ADMISSION_DATE;
            ADMISSION_DATE.Value = data.data.get(0).AdmissionDate;
            ADMISSION_DATE.DESC = "Admission Date";
            ADMISSION_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc LOCAL_UPN = new Response_IdDesc();
            LOCAL_UPN.ID = ID_LOCAL_UPN;
            LOCAL_UPN.Value = data.data.get(0).LocalUPN;
            LOCAL_UPN.DESC = "Local UPN";
            LOCAL_UPN.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc ADMISSION_NUMBER = new Response_IdDesc();
            ADMISSION_NUMBER.ID = ID_ADMISSION_NUMBER;
            ADMISSION_NUMBER.Value = data.data.get(0).AdmissionNumber;
            ADMISSION_NUMBER.DESC = "Admission Number";
            ADMISSION_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc BLOOD_GROUP = new Response_IdDesc();
            BLOOD_GROUP.ID = ID_BLOOD_GROUP;
            BLOOD_GROUP.Value = data.data.get(0).BloodGroup;
            BLOOD_GROUP.DESC = "Blood Group";
            // The one drop-down in this section; its options come from the drop_downs list passed
            // to the adapter, not from this row.
            BLOOD_GROUP.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_DROP_DOWN;

            Response_IdDesc NHS_NUMBER = new Response_IdDesc();
            NHS_NUMBER.ID = ID_NHS_NUMBER;
            NHS_NUMBER.Value = data.data.get(0).NHSNumber;
            // The displayed label is "DOHMS Number" while the ID constant and source field keep
            // the NHS names; code that looks rows up should match on ID_NHS_NUMBER.
            NHS_NUMBER.DESC = "DOHMS Number";
            NHS_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc DIETARY_NEEDS = new Response_IdDesc();
            DIETARY_NEEDS.ID = ID_DIETARY_NEEDS;
            DIETARY_NEEDS.Value = data.data.get(0).DietaryNeeds;
            DIETARY_NEEDS.DESC = "Dietary Needs";
            // This row and Paramedical Support are the two multi-choice spinners in this section,
            // so their Value is shown through the spinner control rather than as a plain label.
            DIETARY_NEEDS.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_MULTI_CHOICE_SPINNER;

            Response_IdDesc PARAMEDICAL_SUPPORT = new Response_IdDesc();
            PARAMEDICAL_SUPPORT.ID = ID_PARAMEDICAL_SUPPORT;
            PARAMEDICAL_SUPPORT.Value = data.data.get(0).ParamedicalSupport;
            PARAMEDICAL_SUPPORT.DESC = "Paramedical Support";
            PARAMEDICAL_SUPPORT.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_MULTI_CHOICE_SPINNER;

            Response_IdDesc HOME_LANGUAGE = new Response_IdDesc();
            HOME_LANGUAGE.ID = ID_HOME_LANGUAGE;
            HOME_LANGUAGE.Value = data.data.get(0).HomeLanguage;
            HOME_LANGUAGE.DESC = "Home Language";
            HOME_LANGUAGE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc FIRST_LANGUAGE = new Response_IdDesc();
            FIRST_LANGUAGE.ID = ID_FIRST_LANGUAGE;
            FIRST_LANGUAGE.Value = data.data.get(0).FirstLanguage;
            FIRST_LANGUAGE.DESC = "First Language";
            FIRST_LANGUAGE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc ENGLISH_ADDITIONAL_LANGUAGE = new Response_IdDesc();
            ENGLISH_ADDITIONAL_LANGUAGE.ID = ID_ENGLISH_ADDITIONAL_LANGUAGE;
            ENGLISH_ADDITIONAL_LANGUAGE.Value = data.data.get(0).EnglishAdditionalLanguage;
            ENGLISH_ADDITIONAL_LANGUAGE.DESC = "English Additional Language";
            ENGLISH_ADDITIONAL_LANGUAGE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc PREVIOUS_CURRICULUM = new Response_IdDesc();
            PREVIOUS_CURRICULUM.ID = ID_PREVIOUS_CURRICULUM;
            PREVIOUS_CURRICULUM.Value = data.data.get(0).PrevSchoolCurriculumFollowed;
            PREVIOUS_CURRICULUM.DESC = "Prev School Curriculum Followed";
            PREVIOUS_CURRICULUM.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            // The add order is the display order; the rows were built above in the same order, and
            // swapping two add calls swaps their positions on screen.
            mArray.add(LEGAL_FORE_NAME);
            mArray.add(LEGAL_SUR_NAME);
            mArray.add(GENDER);
            mArray.add(RELIGION);
            mArray.add(DATE_OF_BIRTH);
            mArray.add(PLACE_OF_BIRTH);
            mArray.add(ADMISSION_DATE);
            mArray.add(LOCAL_UPN);
            mArray.add(ADMISSION_NUMBER);
            mArray.add(BLOOD_GROUP);
            mArray.add(NHS_NUMBER);
            mArray.add(DIETARY_NEEDS);
            mArray.add(PARAMEDICAL_SUPPORT);
            mArray.add(HOME_LANGUAGE);
            mArray.add(FIRST_LANGUAGE);
            mArray.add(ENGLISH_ADDITIONAL_LANGUAGE);
            mArray.add(PREVIOUS_CURRICULUM);
        }

        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Passport Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getStudentPassportDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Builds 4 label rows from the first record of data.data: passport number, place of issue,
        // issue date and expiry date.
        if(!Utils.isArrayEmpty(data.data)) {
            Response_IdDesc PASSPORT_NUMBER = new Response_IdDesc();
            PASSPORT_NUMBER.ID = ID_PASSPORT_NUMBER;
            PASSPORT_NUMBER.Value = data.data.get(0).PassNo;
            PASSPORT_NUMBER.DESC = "Passport Number";
            PASSPORT_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc PASSPORT_PLACE_OF_ISSUE = new Response_IdDesc();
            PASSPORT_PLACE_OF_ISSUE.ID = ID_PASSPORT_PLACE_OF_ISSUE;
            PASSPORT_PLACE_OF_ISSUE.Value = data.data.get(0).PassportPlaceofIssue;
            PASSPORT_PLACE_OF_ISSUE.DESC = "Place of Issue";
            PASSPORT_PLACE_OF_ISSUE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc PASSPORT_ISSUE_DATE = new Response_IdDesc();
            PASSPORT_ISSUE_DATE.ID = ID_PASSPORT_ISSUE_DATE;
            PASSPORT_ISSUE_DATE.Value = data.data.get(0).DatePassIssueDate;
            PASSPORT_ISSUE_DATE.DESC = "Date of Issue";
            PASSPORT_ISSUE_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc PASSPORT_EXPIRY_DATE = new Response_IdDesc();
            PASSPORT_EXPIRY_DATE.ID = ID_PASSPORT_EXPIRY_DATE;
            PASSPORT_EXPIRY_DATE.Value =  data.data.get(0).DatePassexpDate;
            PASSPORT_EXPIRY_DATE.DESC = "Date of Expiry";
            PASSPORT_EXPIRY_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            mArray.add(PASSPORT_NUMBER);
            mArray.add(PASSPORT_PLACE_OF_ISSUE);
            mArray.add(PASSPORT_ISSUE_DATE);
            mArray.add(PASSPORT_EXPIRY_DATE);
        }
        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Residence Visa Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getStudentResidenceVisaDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Builds 3 label rows from the first record of data.data: the visa number, then the issue
        // date, then the expiry date.
        if(!Utils.isArrayEmpty(data.data)) {
            Response_IdDesc VISA_NUMBER = new Response_IdDesc();
            VISA_NUMBER.ID = ID_VISA_NUMBER;
            VISA_NUMBER.Value = data.data.get(0).VisaNo;
            VISA_NUMBER.DESC = "Visa Number (File Number):";
            VISA_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc VISA_EXPIRY_DATE = new Response_IdDesc();
            // Go by the ID and value, not the local name: this row carries ID_VISA_ISSUE_DATE with
            // VisaIssueDate under "Date of Issue", and the next one carries the expiry ID, value
            // and label.
            VISA_EXPIRY_DATE.ID = ID_VISA_ISSUE_DATE;
            VISA_EXPIRY_DATE.Value = data.data.get(0).VisaIssueDate;
            VISA_EXPIRY_DATE.DESC = "Date of Issue";
            VISA_EXPIRY_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc VISA_ISSUE_DATE = new Response_IdDesc();
            VISA_ISSUE_DATE.ID = ID_VISA_EXPIRY_DATE;
            VISA_ISSUE_DATE.Value = data.data.get(0).VisaexpDate;
            VISA_ISSUE_DATE.DESC = "Date of Expiry";
            VISA_ISSUE_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            mArray.add(VISA_NUMBER);
            mArray.add(VISA_EXPIRY_DATE);
            mArray.add(VISA_ISSUE_DATE);
        }
        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Emirates ID Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getStudentEmiratesIdDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Builds 4 label rows from the first record of data.data, two for the student and two for
        // the sponsor.
        if(!Utils.isArrayEmpty(data.data)) {
            Response_IdDesc EMIRATES_ID_NUMBER = new Response_IdDesc();
            EMIRATES_ID_NUMBER.ID = ID_EMIRATES_ID_NUMBER;
            EMIRATES_ID_NUMBER.Value = data.data.get(0).EIDA;
            EMIRATES_ID_NUMBER.DESC = "Student's Emirates ID Number";
            EMIRATES_ID_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc EMIRATES_ID_EXPIRY_DATE = new Response_IdDesc();
            EMIRATES_ID_EXPIRY_DATE.ID = ID_EMIRATES_ID_EXPIRY_DATE;
            EMIRATES_ID_EXPIRY_DATE.Value = data.data.get(0).EIDExpDate;
            EMIRATES_ID_EXPIRY_DATE.DESC = "Student's Emirates ID Expiry Date";
            EMIRATES_ID_EXPIRY_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc SPONSER_EMIRATES_ID_NUMBER = new Response_IdDesc();
            SPONSER_EMIRATES_ID_NUMBER.ID = ID_SPONSER_EMIRATES_ID_NUMBER;
            // The sponsor values are read from the student record in data.data (GuardEIDA,
            // GuardEIDExpDate), not from parent_data.
            SPONSER_EMIRATES_ID_NUMBER.Value = data.data.get(0).GuardEIDA;
            SPONSER_EMIRATES_ID_NUMBER.DESC = "Sponsor's Emirates ID Number";
            SPONSER_EMIRATES_ID_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            Response_IdDesc SPONSER_ID_EXPIRY_DATE = new Response_IdDesc();
            SPONSER_ID_EXPIRY_DATE.ID = ID_SPONSER_ID_EXPIRY_DATE;
            SPONSER_ID_EXPIRY_DATE.Value =  data.data.get(0).GuardEIDExpDate;
            SPONSER_ID_EXPIRY_DATE.DESC = "Sponsor's Emirates ID Expiry Date";
            SPONSER_ID_EXPIRY_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

            mArray.add(EMIRATES_ID_NUMBER);
            mArray.add(EMIRATES_ID_EXPIRY_DATE);
            mArray.add(SPONSER_EMIRATES_ID_NUMBER);
            mArray.add(SPONSER_ID_EXPIRY_DATE);
        }

        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Guardian Contact Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getGuardianContactDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Reads parent_data rather than data.data, so this page can be empty while the other pages
        // have rows, and the reverse.
        if(!Utils.isArrayEmpty(data.parent_data)) {

            // A null first entry skips Guardian 1 entirely; Guardian 2 can still be added below,
            // in which case every row on the page has the "Guardian 2" header.
            if(data.parent_data.get(0) != null) {

                Response_IdDesc G1_RELATION = new Response_IdDesc();
                G1_RELATION.ID = ID_GUARDIAN_1_RELATION;
                G1_RELATION.Value = data.parent_data.get(0).Relation;
                G1_RELATION.DESC = "Relationship";
                // Every Guardian 1 row gets the same HEADER_TYPE text, which the sticky header
                // adapter reads from dataArray to group the rows under one header.
                G1_RELATION.HEADER_TYPE = "Guardian 1";
                G1_RELATION.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G1_FIRST_NAME = new Response_IdDesc();
                G1_FIRST_NAME.ID = ID_GUARDIAN_1_FIRST_NAME;
                G1_FIRST_NAME.Value = data.parent_data.get(0).fname;
                G1_FIRST_NAME.DESC = "First Name";
                G1_FIRST_NAME.HEADER_TYPE = "Guardian 1";
                G1_FIRST_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G1_LAST_NAME = new Response_IdDesc();
                G1_LAST_NAME.ID = ID_GUARDIAN_1_LAST_NAME;
                G1_LAST_NAME.Value = data.parent_data.get(0).lname;
                G1_LAST_NAME.DESC = "Last Name";
                G1_LAST_NAME.HEADER_TYPE = "Guardian 1";
                G1_LAST_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G1_EMAIL = new Response_IdDesc();
                G1_EMAIL.ID = ID_GUARDIAN_1_EMAIL;
                G1_EMAIL.Value = data.parent_data.get(0).email;
                G1_EMAIL.DESC = "Email";
                G1_EMAIL.HEADER_TYPE = "Guardian 1";
                // Both email rows use an edit text with the email input type, while the phone,
                // home, fax and office number rows use the phone number control and input type.
                G1_EMAIL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;
                G1_EMAIL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_EMAIL;

                Response_IdDesc G1_MOBILE = new Response_IdDesc();
                G1_MOBILE.ID = ID_GUARDIAN_1_MOBILE;
                G1_MOBILE.Value = data.parent_data.get(0).mobile;
                G1_MOBILE.DESC = "Mobile";
                G1_MOBILE.HEADER_TYPE = "Guardian 1";
                G1_MOBILE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G1_MOBILE.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G1_HOME_TEL = new Response_IdDesc();
                G1_HOME_TEL.ID = ID_GUARDIAN_1_HOME_TEL;
                G1_HOME_TEL.Value = data.parent_data.get(0).home_tel;
                G1_HOME_TEL.DESC = "Home Tel";
                G1_HOME_TEL.HEADER_TYPE = "Guardian 1";
                G1_HOME_TEL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G1_HOME_TEL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G1_FAX = new Response_IdDesc();
                G1_FAX.ID = ID_GUARDIAN_1_FAX;
                G1_FAX.Value = data.parent_data.get(0).fax;
                G1_FAX.DESC = "Fax";
                G1_FAX.HEADER_TYPE = "Guardian 1";
                G1_FAX.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G1_FAX.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G1_OFFICE_TEL = new Response_IdDesc();
                G1_OFFICE_TEL.ID = ID_GUARDIAN_1_OFFICE_TEL;
                G1_OFFICE_TEL.Value = data.parent_data.get(0).office_tel;
                G1_OFFICE_TEL.DESC = "Office Tel";
                G1_OFFICE_TEL.HEADER_TYPE = "Guardian 1";
                G1_OFFICE_TEL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G1_OFFICE_TEL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G1_OFFICE_EMAIL = new Response_IdDesc();
                G1_OFFICE_EMAIL.ID = ID_GUARDIAN_1_OFFICE_EMAIL;
                G1_OFFICE_EMAIL.Value = data.parent_data.get(0).off_email;
                G1_OFFICE_EMAIL.DESC = "Office Email";
                G1_OFFICE_EMAIL.HEADER_TYPE = "Guardian 1";
                G1_OFFICE_EMAIL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;
                G1_OFFICE_EMAIL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_EMAIL;

                mArray.add(G1_RELATION);
                mArray.add(G1_FIRST_NAME);
                mArray.add(G1_LAST_NAME);
                mArray.add(G1_EMAIL);
                mArray.add(G1_MOBILE);
                mArray.add(G1_HOME_TEL);
                mArray.add(G1_FAX);
                mArray.add(G1_OFFICE_TEL);
                mArray.add(G1_OFFICE_EMAIL);
            }

            // The size check comes first so that get(1) is never called on a list with one entry;
            // with one entry only Guardian 1's nine rows appear.
            if(data.parent_data.size() > 1 && data.parent_data.get(1) != null) {

                Response_IdDesc G2_RELATION = new Response_IdDesc();
                G2_RELATION.ID = ID_GUARDIAN_2_RELATION;
                G2_RELATION.Value = data.parent_data.get(1).Relation;
                G2_RELATION.DESC = "Relationship";
                // Same nine fields as Guardian 1 in the same order, with their own IDs "37" to
                // "45" and the "Guardian 2" header.
                G2_RELATION.HEADER_TYPE = "Guardian 2";
                G2_RELATION.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G2_FIRST_NAME = new Response_IdDesc();
                G2_FIRST_NAME.ID = ID_GUARDIAN_2_FIRST_NAME;
                G2_FIRST_NAME.Value = data.parent_data.get(1).fname;
                G2_FIRST_NAME.DESC = "First Name";
                G2_FIRST_NAME.HEADER_TYPE = "Guardian 2";
                G2_FIRST_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G2_LAST_NAME = new Response_IdDesc();
                G2_LAST_NAME.ID = ID_GUARDIAN_2_LAST_NAME;
                G2_LAST_NAME.Value = data.parent_data.get(1).lname;
                G2_LAST_NAME.DESC = "Last Name";
                G2_LAST_NAME.HEADER_TYPE = "Guardian 2";
                G2_LAST_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_LABEL;

                Response_IdDesc G2_EMAIL = new Response_IdDesc();
                G2_EMAIL.ID = ID_GUARDIAN_2_EMAIL;
                G2_EMAIL.Value = data.parent_data.get(1).email;
                G2_EMAIL.DESC = "Email";
                G2_EMAIL.HEADER_TYPE = "Guardian 2";
                G2_EMAIL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;
                G2_EMAIL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_EMAIL;

                Response_IdDesc G2_MOBILE = new Response_IdDesc();
                G2_MOBILE.ID = ID_GUARDIAN_2_MOBILE;
                G2_MOBILE.Value = data.parent_data.get(1).mobile;
                G2_MOBILE.DESC = "Mobile";
                G2_MOBILE.HEADER_TYPE = "Guardian 2";
                G2_MOBILE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G2_MOBILE.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G2_HOME_TEL = new Response_IdDesc();
                G2_HOME_TEL.ID = ID_GUARDIAN_2_HOME_TEL;
                G2_HOME_TEL.Value = data.parent_data.get(1).home_tel;
                G2_HOME_TEL.DESC = "Home Tel";
                G2_HOME_TEL.HEADER_TYPE = "Guardian 2";
                G2_HOME_TEL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G2_HOME_TEL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G2_FAX = new Response_IdDesc();
                G2_FAX.ID = ID_GUARDIAN_2_FAX;
                G2_FAX.Value = data.parent_data.get(1).fax;
                G2_FAX.DESC = "Fax";
                G2_FAX.HEADER_TYPE = "Guardian 2";
                G2_FAX.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G2_FAX.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G2_OFFICE_TEL = new Response_IdDesc();
                G2_OFFICE_TEL.ID = ID_GUARDIAN_2_OFFICE_TEL;
                G2_OFFICE_TEL.Value = data.parent_data.get(1).office_tel;
                G2_OFFICE_TEL.DESC = "Office Tel";
                G2_OFFICE_TEL.HEADER_TYPE = "Guardian 2";
                G2_OFFICE_TEL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS;
                G2_OFFICE_TEL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER;

                Response_IdDesc G2_OFFICE_EMAIL = new Response_IdDesc();
                G2_OFFICE_EMAIL.ID = ID_GUARDIAN_2_OFFICE_EMAIL;
                G2_OFFICE_EMAIL.Value = data.parent_data.get(1).off_email;
                G2_OFFICE_EMAIL.DESC = "Office Email";
                G2_OFFICE_EMAIL.HEADER_TYPE = "Guardian 2";
                G2_OFFICE_EMAIL.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;
                G2_OFFICE_EMAIL.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_EMAIL;

                mArray.add(G2_RELATION);
                mArray.add(G2_FIRST_NAME);
                mArray.add(G2_LAST_NAME);
                mArray.add(G2_EMAIL);
                mArray.add(G2_MOBILE);
                mArray.add(G2_HOME_TEL);
                mArray.add(G2_FAX);
                mArray.add(G2_OFFICE_TEL);
                mArray.add(G2_OFFICE_EMAIL);
            }
        }

        // With two non-null guardians this returns 18 rows, 9 under "Guardian 1" followed by 9
        // under "Guardian 2"; with an empty parent_data it returns an empty list.
        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Guardian Address Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getGuardianAdderssDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // The address rows are read from the first record of data.data, not from parent_data; a
        // non-empty list yields 6 rows.
        if(!Utils.isArrayEmpty(data.data)) {

            Response_IdDesc APARTMENT_NUMBER = new Response_IdDesc();
            APARTMENT_NUMBER.ID = ID_APARTMENT;
            APARTMENT_NUMBER.Value = data.data.get(0).Apartment;
            APARTMENT_NUMBER.DESC = "Apartment Number";
            APARTMENT_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            Response_IdDesc BLDG_NAME_NUMBER = new Response_IdDesc();
            BLDG_NAME_NUMBER.ID = ID_BUILDING;
            BLDG_NAME_NUMBER.Value = data.data.get(0).Building;
            BLDG_NAME_NUMBER.DESC = "Bldg Name & Number:";
            BLDG_NAME_NUMBER.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            Response_IdDesc ADDRESS_AREA = new Response_IdDesc();
            ADDRESS_AREA.ID = ID_ADDRESS_AREA;
            ADDRESS_AREA.Value = data.data.get(0).AddressArea;
            ADDRESS_AREA.DESC = "Address Area";
            // Address Area and Emirate are the two drop-downs here; the other four address rows
            // are edit texts.
            ADDRESS_AREA.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_DROP_DOWN;

            Response_IdDesc COMMUNITY = new Response_IdDesc();
            COMMUNITY.ID = ID_COMMUNITY;
            COMMUNITY.Value = data.data.get(0).Community;
            COMMUNITY.DESC = "Community";
            COMMUNITY.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            Response_IdDesc ADDRESS_EMIRATE = new Response_IdDesc();
            ADDRESS_EMIRATE.ID = ID_ADDRESS_EMIRATE;
            ADDRESS_EMIRATE.Value = data.data.get(0).AddressEmirate;
            ADDRESS_EMIRATE.DESC = "Emirate";
            ADDRESS_EMIRATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_DROP_DOWN;

            Response_IdDesc PO_BOX = new Response_IdDesc();
            PO_BOX.ID = ID_PO_BOX;
            PO_BOX.Value = data.data.get(0).pobox;
            PO_BOX.DESC = "PO Box";
            PO_BOX.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            mArray.add(APARTMENT_NUMBER);
            mArray.add(BLDG_NAME_NUMBER);
            mArray.add(ADDRESS_AREA);
            mArray.add(COMMUNITY);
            mArray.add(ADDRESS_EMIRATE);
            mArray.add(PO_BOX);
        }

        return mArray;
    }
    //</editor-fold>

    //<editor-fold desc="Student Insurance Details Details" defaultstate="collapsed">
    private ArrayList<Response_IdDesc> getInsuranceDetailsArray() {
        ArrayList<Response_IdDesc> mArray = new ArrayList<>();
        // Builds 5 rows from the first record of data.data, all editable: two text fields, one
        // numeric field and two date controls.
        if(!Utils.isArrayEmpty(data.data)) {

            Response_IdDesc INSURED_PERSON_NAME = new Response_IdDesc();
            INSURED_PERSON_NAME.ID = ID_INSURED_PERSON_NAME;
            INSURED_PERSON_NAME.Value = data.data.get(0).InsuredPersonName;
            INSURED_PERSON_NAME.DESC = "Insured Person's Name";
            INSURED_PERSON_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            Response_IdDesc INSURANCE_COMPANY_NAME = new Response_IdDesc();
            INSURANCE_COMPANY_NAME.ID = ID_INSURANCE_COMPANY_NAME;
            INSURANCE_COMPANY_NAME.Value = data.data.get(0).InsuranceCompany;
            INSURANCE_COMPANY_NAME.DESC = "Insurance Company Name";
            INSURANCE_COMPANY_NAME.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;

            Response_IdDesc INSURANCE_POLICY_VALUE = new Response_IdDesc();
            INSURANCE_POLICY_VALUE.ID = ID_INSURANCE_POLICY_VALUE;
            INSURANCE_POLICY_VALUE.Value = data.data.get(0).InsuranceValue;
            INSURANCE_POLICY_VALUE.DESC = "Insurance Policy Value(AED)";
            INSURANCE_POLICY_VALUE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT;
            // Sets a numeric input type so the value is entered as a number; the label names the
            // currency while the value itself is stored as read from InsuranceValue.
            INSURANCE_POLICY_VALUE.CONTROL_INPUT_TYPE = Activity_StudentProfile.CONTROL_INPUT_TYPE_NUMBER;

            Response_IdDesc START_DATE = new Response_IdDesc();
            START_DATE.ID = ID_INSURANCE_START_DATE;
            START_DATE.Value = data.data.get(0).InsuranceStart;
            START_DATE.DESC = "Start Date";
            // Start and end dates use the date control instead of an edit text.
            START_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_DATE;

            Response_IdDesc END_DATE = new Response_IdDesc();
            END_DATE.ID = ID_INSURANCE_END_DATE;
            END_DATE.Value = data.data.get(0).InsuranceEnd;
            END_DATE.DESC = "End Date";
            END_DATE.CONTROL_TYPE = Activity_StudentProfile.CONTROL_TYPE_DATE;

            mArray.add(INSURED_PERSON_NAME);
            mArray.add(INSURANCE_COMPANY_NAME);
            mArray.add(INSURANCE_POLICY_VALUE);
            mArray.add(START_DATE);
            mArray.add(END_DATE);
        }
        return mArray;
    }
    //</editor-fold>

    private void hideListView(boolean isHide) {
        // Exactly one of the two views is visible after each call: true shows the no-records text
        // and removes the list from layout with GONE, false does the opposite.
        if(isHide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void notify(Object sender, String type, int position) {

    }

}
