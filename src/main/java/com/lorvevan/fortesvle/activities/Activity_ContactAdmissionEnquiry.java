/*
 * Lets a parent send an admission enquiry about one of their children to a recipient chosen from a
 * server list. onCreate reads intent extras (FAQ link, an optional subject to reply to, the
 * selected student) and fills the child spinner from Activity_Dashboard.siblingsArray. It then
 * requests the recipient list, which fills the To spinner and preselects its first entry. Save
 * checks the recipient, subject and message, URL-encodes the subject and message as UTF-8, and
 * posts them with the chosen student and recipient ids. On success it shows the server message and
 * closes. Both spinner listeners keep the current position in the view tag to skip callbacks that
 * do not change the selection.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_GetContactAdmissionTo;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveContactAdmission;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.contact_admissions.Response_GetContactAdmissionTo;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Activity_ContactAdmissionEnquiry extends BaseActivity
        implements INavBar, ICallBack, View.OnClickListener {

    private Activity activity;
    private Context context;
    private View_NavigationBar viewNavigationBar;
    private String navbar_title = "Contact Admission Enquiry";

    private INavBar iNavBar;

    private Spinner spinner_selectChild, spinner_to;
    private EditText editText_subject;
    private EditText editText_remarks;
    private TextView textView_note;
    private Button button_save;

    /**
     * Replaced with the server's list when the recipient request succeeds. Its indexes match the
     * To spinner rows.
     */
    private ArrayList<Response_IdDesc> toArray;
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;
    /**
     * Holds ids parallel to the child spinner rows, so a spinner position indexes directly into
     * this list.
     */
    private ArrayList<Response_IdDesc> spinnerArray;
    /**
     * selectedTeacherId stays empty until the recipient list arrives, and save refuses to send
     * while it is empty. selectedStudentId starts from the intent even if the user never touches
     * the spinner.
     */
    private String selectedStudentId = "", selectedTeacherId = "";

    public String contactAdmissionSubject = "", faqUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_admission_enquiry);

        init();
        initNavbar();
        initControls();
        populateData();
        populateSiblingSpinner();
        doGetContactAdmissionToCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        spinnerArray = new ArrayList<>();
        toArray = new ArrayList<>();

        faqUrl = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_FAQ_URL);
        // Holds the dashboard's static list rather than building its own. It must be populated
        // before this screen opens, since size() is called on it during onCreate.
        siblingsArray = Activity_Dashboard.siblingsArray;

        // The subject extra is optional; when present, populateData prefills the subject as a
        // reply.
        if (getIntent().getExtras().containsKey(AppConstants.INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT))
            contactAdmissionSubject = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT);

        // This extra must be present, because getSelectedPosition calls equals on it.
        selectedStudentId = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_ID);
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        spinner_selectChild = (Spinner) findViewById(R.id.spinner_selectChild);
        spinner_to = (Spinner) findViewById(R.id.spinner_to);
        editText_subject = (EditText) findViewById(R.id.editText_subject);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        textView_note = (TextView) findViewById(R.id.textView_note);
        button_save = (Button) findViewById(R.id.button_save);
        button_save.setOnClickListener(this);
    }

    private void populateData() {
        // A non-empty incoming subject is prefixed with "Re: " to mark the enquiry as a reply.
        if (contactAdmissionSubject.length() > 0)
            editText_subject.setText(String.format("Re: %s", contactAdmissionSubject));

        textView_note.setText(Html.fromHtml(String.format("For answers to frequently asked questions (FAQs), please refer to our FAQs page on our website: <a href=\"%s\">%s</a>", faqUrl, faqUrl)));
    }

    private void populateToSpinner(int position) {
        spinner_to.setAdapter(getArrayAdapter(toArray));
        // Selecting without animation and storing the same position in the tag makes the listener
        // ignore the callback fired for this initial selection.
        spinner_to.setSelection(position, false);
        spinner_to.setTag(position);
        spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Prevent spinner selection callback if selection not changed
                if ((Integer) spinner_to.getTag() == position) return;
                spinner_to.setTag(position);

                // The adapter rows are built from toArray in order, so the position maps straight
                // back to a recipient id.
                selectedTeacherId = toArray.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void populateSiblingSpinner() {
        // Computed before the adapter is set. An id that is not found falls back to the first
        // child.
        int selectedPosition = getSelectedPosition(selectedStudentId);
        spinner_selectChild.setAdapter(getArrayAdapter(getSiblingsArray()));
        spinner_selectChild.setSelection(selectedPosition, false);
        spinner_selectChild.setTag(selectedPosition);
        spinner_selectChild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Prevent spinner selection callback if selection not changed
                if ((Integer) spinner_selectChild.getTag() == position) return;
                spinner_selectChild.setTag(position);

                // spinnerArray was built in the same order as the adapter, so the position gives
                // the matching student id.
                selectedStudentId = spinnerArray.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the first index whose STDID matches, or 0. For example, with STDIDs "11" and "12",
     * the id "12" gives 1 and "99" gives 0.
     */
    private int getSelectedPosition(String id) {
        int i = 0;
        for (int count = siblingsArray.size(); i < count; i++) {
            if (id.equals(siblingsArray.get(i).STDID))
                return i;
        }
        return 0;
    }


    /**
     * Appends to spinnerArray rather than replacing it. It is called once from onCreate, so the
     * list mirrors siblingsArray once.
     */
    private ArrayList<Response_IdDesc> getSiblingsArray() {
        for (int index = 0, count = siblingsArray.size(); index < count; index++) {
            Response_GetDashboardInfo_Siblings siblingsModel = siblingsArray.get(index);

            Response_IdDesc spinnerModel = new Response_IdDesc();
            spinnerModel.ID = siblingsModel.STDID;
            spinnerModel.DESC = siblingsModel.StdName;
            spinnerArray.add(spinnerModel);
        }

        return spinnerArray;
    }

    // ***************************************************************
    // * Private methods
    // ***************************************************************

    private ArrayAdapter<String> getArrayAdapter(List<Response_IdDesc> array) {
        // Only the DESC labels are shown, in list order, which keeps spinner positions aligned
        // with the source list.
        ArrayList<String> stringArray = new ArrayList<>();
        for (int i = 0, count = array.size(); i < count; i++) {
            Response_IdDesc model = array.get(i);
            stringArray.add(model.DESC);
        }
        return new ArrayAdapter<>(activity, R.layout.rowitem_spinner, stringArray);
    }

    // ***************************************************************
    // * Api calls
    // ***************************************************************

    private void doGetContactAdmissionToCall(boolean isProgress) {
        Request_GetContactAdmissionTo requestModel = RequestJsonFactory.getInstance(activity).populateGetContactAdmissionTo();

        ApiManager.getInstance(activity, context).GetContactAdmissionTo(requestModel, isProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String key) {
                Response_GetContactAdmissionTo model = (Response_GetContactAdmissionTo) object;
                toArray = (ArrayList<Response_IdDesc>) model.data;
                // Assumes the response has at least one entry. The first recipient becomes the
                // default, so save can proceed without the user picking one.
                selectedTeacherId = toArray.get(0).ID;
                populateToSpinner(0);
            }

            @Override
            public void onError(Object object, String key) {
                Response_Error errorModel = (Response_Error) object;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String key) {

            }
        });
    }

    private void doSaveContactAdmissionCall(boolean isProgress, String remarks, String subject) {
        // Remarks and subject arrive already URL-encoded from saveButtonPressed.
        Request_SaveContactAdmission requestModel = RequestJsonFactory
                .getInstance(activity)
                .populateSaveContactAdmission(selectedStudentId, selectedTeacherId, remarks, subject);

        ApiManager.getInstance(activity, context).SaveContactAdmission(requestModel, isProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String key) {
                Response_Save model = (Response_Save) object;
                Toast.makeText(context, model.message, Toast.LENGTH_SHORT).show();
                // The form is reset before finish closes the screen.
                clearData();
                finish();
            }

            @Override
            public void onError(Object object, String key) {
                Response_Error errorModel = (Response_Error) object;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String key) {

            }
        });
    }

    private void clearData() {
        // Rebuilds the To adapter at position 0 and reinstalls the listener; selectedTeacherId is
        // then emptied.
        populateToSpinner(0);
        selectedTeacherId = "";
        editText_remarks.setText("");
        editText_subject.setText("");
    }

    private void saveButtonPressed() {
        String remarks = editText_remarks.getText().toString().trim();
        String subject = editText_subject.getText().toString().trim();

        //Select to
        if (TextUtils.isEmpty(selectedTeacherId)) {
            Toast.makeText(context, "Please select To", Toast.LENGTH_SHORT).show();
            return;
        }
        //Enter Subjects
        else if (TextUtils.isEmpty(subject)) {
            Toast.makeText(context, "Please enter subject.", Toast.LENGTH_SHORT).show();
            return;
        }
        //Enter Remarks
        else if (TextUtils.isEmpty(remarks)) {
            Toast.makeText(context, "Please enter your message.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is hidden before the progress request starts.
        Utils.hideSoftKeyboard(activity);

        try {
            // URLEncoder applies form encoding, so "Hi there" becomes "Hi+there". UTF-8 is a
            // charset every Java platform must support, so the catch only guards the checked
            // exception.
            doSaveContactAdmissionCall(true, URLEncoder.encode(remarks, "UTF-8"), URLEncoder.encode(subject, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // ***************************************************************
    // * Callbacks
    // ***************************************************************


    @Override
    public void notify(Object object, String key, int id) {

    }

    @Override
    public void notifyNavBar(Object object, String key, int id) {

    }

    // ***************************************************************
    // * On Click
    // ***************************************************************

    @Override
    public void onClick(View v) {
        //Save Button
        if (v == button_save) {
            saveButtonPressed();
        }
    }
}
