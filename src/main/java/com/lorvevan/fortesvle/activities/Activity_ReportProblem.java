/*
 * Lets a user type a technical problem report and send it to the server. On start, the note hint
 * is filled with the school's contact phone number, chosen by the selected school ID stored in
 * preferences. Save trims the remarks and refuses empty input. Otherwise it hides the keyboard,
 * URL-encodes the text as UTF-8 and sends it. A successful response shows the server message,
 * clears the field and closes the screen, while an error shows a toast and keeps the text for
 * another try.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.report_problem.Request_ReportProblem;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class Activity_ReportProblem extends BaseActivity implements
        INavBar, ICallBack, View.OnClickListener {

    /**
     * Replaced in initNavbar() by the title from the launching intent.
     */
    private String navbar_title = "Report Problem";
    private Activity activity;
    private Context context;
    //navigation bar
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    //controls
    private EditText editText_remarks, editText_note;
    private Button button_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);

        // INIT
        init();
        initNavbar();
        initControls();
        populateData();
    }

    private void init() {
        activity = this;
        context = this;
    }

    private void initNavbar() {

        // INIT NAVIGATION BAR
        iNavBar = this;
        // The header uses whatever title the caller put in the intent, not the default on the
        // field.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {

        // INIT CONTROLS
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        // The note is an EditText bound to the textView_noteText id, and only its hint is set, to
        // show the contact information.
        editText_note = (EditText) findViewById(R.id.textView_noteText);
        button_save = (Button) findViewById(R.id.button_save);

        button_save.setOnClickListener(this);
    }

    private void populateData() {
        // The selected school ID from preferences decides which phone number appears in the hint.
        String strSelectedSchoolID = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
        // Stays empty when the school ID matches neither known school, so the hint then reads
        // "contact school at ." with no number.
        String phoneNumber = "";

        if (strSelectedSchoolID.equals(AppConstants.SCHOOL_ID_RIS))
            phoneNumber = AppConstants.PHONE_NUMBER_RIS;
        else if (strSelectedSchoolID.equals(AppConstants.SCHOOL_ID_SMS))
            phoneNumber = AppConstants.PHONE_NUMBER_SMS;

        // POPULATE DATA
        editText_note.setHint(String.format(Locale.getDefault(),
                "- This screen is only for reporting technical issues only. " +
                        "For other queries, please contact school at %s." +
                        "\n- Info about your phone and this app will be included automatically.", phoneNumber));
    }

    //=============================================================================================
    //====================================== SERVICE CALL =========================================
    //=============================================================================================

    private void doReportProblemCall(
            boolean shouldShowProgressDialog, String remarks) {

        // The remarks are already URL-encoded by saveButtonPressed(); this method passes them
        // through unchanged.
        Request_ReportProblem request = RequestJsonFactory.getInstance(activity)
                .populateReportProblem(remarks);

        ApiManager
                .getInstance(activity, context)
                .ReportProblem(
                        request,
                        shouldShowProgressDialog,
                        new INetworkCallBack() {

                            @Override
                            public void onResponse(Object responseObject, String url) {

                                Response_Save response = (Response_Save) responseObject;

                                // The server message is shown, then the screen closes; a response
                                // always ends in finish(), whatever the message says.
                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();

                                // CLEAR DATA
                                editText_remarks.setText("");
                                finish();
                            }

                            @Override
                            public void onError(Object responseObject, String url) {

                                Response_Error response = (Response_Error) responseObject;

                                // The remarks field is left as typed, so the user can press Save
                                // again to retry.
                                Toast.makeText(activity, response.error_message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void noDataAvailable(Object responseObject, String url) {
                            }
                        });
    }

    //=============================================================================================
    //======================================= CONTROL EVENTS ======================================
    //=============================================================================================

    @Override
    public void notifyNavBar(Object object, String source, int callback_source) {

        // navbar callback
    }

    @Override
    public void notify(Object object, String source, int callback_source) {

        // callback
    }

    //=============================================================================================
    //===================================== CUSTOM METHODS ========================================
    //=============================================================================================

    private void saveButtonPressed() {
        // Trimming means input made only of spaces or newlines counts as empty and is rejected.
        String remarks = editText_remarks.getText().toString().trim();

        if (!TextUtils.isEmpty(remarks)) {
            // HIDE KEYBOARD
            Utils.hideSoftKeyboard(activity);

            // CALL REPORT PROBLEM API
            String encodedRemarks = "";
            try {
                // Spaces become plus signs and other reserved characters become percent escapes;
                // for example "app crash" is sent as "app+crash". The request is made inside the
                // try, so it only goes out after encoding succeeds.
                encodedRemarks = URLEncoder.encode(remarks, "UTF-8");
                doReportProblemCall(true, encodedRemarks);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this path only logs the
                // stack trace and sends nothing.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please Enter remarks", Toast.LENGTH_SHORT).show();
        }
    }

    //=============================================================================================
    //====================================== BUTTON CLICKS ========================================
    //=============================================================================================

    @Override
    public void onClick(View view) {
        // Matches the clicked view by reference instead of by id, because Save is the only button
        // this activity listens to.
        if (view == button_save)
            saveButtonPressed();
    }
}
