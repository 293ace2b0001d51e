/*
 * Lets the user send a message to one teacher about one student. The student and teacher ids and
 * names come in as intent extras, which Activity_ContactTeachers.notify puts there, and the names
 * are shown in two labels. Tapping save runs saveButtonPressed, which checks and URL-encodes the
 * subject and message. It then calls doEmailTeacherCall, which builds the request through
 * RequestJsonFactory and posts it through ApiManager. A response that reports success clears the
 * form and closes the screen, and any other outcome leaves the typed text in place.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_EmailTeacher;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Activity_ContactTeacher_Email extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {
    //region Variables
    private EditText editText_subject;
    private EditText editText_remarks;

    private Button button_save;

    /**
     * The ids and names start as empty strings, but init replaces them with whatever the launching
     * intent carried; getString returns null for an extra that was never put.
     */
    private String selectedStudentId = "";
    private String selectedTeacherId = "";
    private String selectedStudentName = "";
    private String selectedTeacherName = "";

    private TextView textView_studentName;
    private TextView textView_teacherName;

    private View_NavigationBar viewNavigationBar;
    /**
     * initNavbar overwrites this literal with the intent's title extra, so the header shows the
     * caller's title rather than this text.
     */
    private String navbar_title = "Email Teacher";
    private INavBar iNavBar;

    private Context context;
    private Activity activity;
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_teacher_email);

        // The order matters. init sets activity and reads the extras, initNavbar needs activity,
        // and populateData needs both the names and the views found by initControls.
        init();
        initNavbar();
        initControls();
        populateData();
    }

    @Override
    public void notify(Object item, String tag, int position) {

    }

    @Override
    public void notifyNavBar(Object item, String tag, int position) {

    }

    //endregion

    //region Init Methods
    private void init() {
        activity = this;
        context = this;

        // getExtras() is used without a check, so this screen must be started with an extras
        // bundle, as Activity_ContactTeachers.notify does.
        selectedStudentId = getIntent().getExtras().getString(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_ID);
        selectedStudentName = getIntent().getExtras().getString(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_NAME);
        selectedTeacherId  = getIntent().getExtras().getString(AppConstants.INTENT_EXTRA_SELECTED_TEACHER_ID);
        selectedTeacherName = getIntent().getExtras().getString(AppConstants.INTENT_EXTRA_SELECTED_TEACHER_NAME);

    }

    private void initNavbar() {
        iNavBar = this;

        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {

        textView_studentName = (TextView) findViewById(R.id.textView_studentName);
        textView_teacherName = (TextView) findViewById(R.id.textView_teacherName);

        editText_subject = (EditText) findViewById(R.id.editText_subject);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);

        button_save = (Button) findViewById(R.id.button_save);


        button_save.setOnClickListener(this);
    }

    private void populateData() {
        textView_studentName.setText(selectedStudentName);
        textView_teacherName.setText(selectedTeacherName);
    }
    //endregion

    //region API Methods
    private void doEmailTeacherCall(boolean showProgress, String remarks, String subject) {
        // This method takes remarks before subject, but the factory takes subject before remarks,
        // so keep the argument positions straight when changing either call.
        Request_EmailTeacher request_emailTeacher = RequestJsonFactory.getInstance(activity).populateEmailTeacher(selectedStudentId, selectedTeacherId, subject, remarks);
        ApiManager.getInstance(activity, context).EmailTeacher(request_emailTeacher, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String tag) {

                // The server's message is toasted whether or not the save succeeded.
                Response_Save response_save = (Response_Save)object;
                Toast.makeText(context, response_save.message, Toast.LENGTH_SHORT).show();

                // Only an is_saved value equal to KEY_1 counts as success. Any other value keeps
                // the typed text so the user can send again.
                if(response_save.is_saved.equals(AppConstants.KEY_1)){

                    clearData();
                    // On success both fields are emptied and the screen closes, which returns to
                    // the teacher list.
                    finish();
                }
            }

            @Override
            public void noDataAvailable(Object object, String tag) {

            }

            @Override
            public void onError(Object object, String tag) {
                // On error only error_message is toasted, and the form keeps its contents.
                Response_Error response_error = (Response_Error) object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //endregion

    //region UI Methods
    private void clearData() {

        editText_remarks.setText("");
        editText_subject.setText("");

    }

    //endregion

    //region GUI Events
    private void saveButtonPressed() {

        String remarks = editText_remarks.getText().toString().trim();
        String subject = editText_subject.getText().toString().trim();

        // The subject is checked before the message, so when both are empty only the subject
        // prompt appears. Because of trim, input such as "   " has length 0 and counts as empty.
        if (subject.length() > 0) {

            if (remarks.length() > 0) {
                Utils.hideSoftKeyboard(activity);
                // Do the email call
                try {
                    // Both fields are URL-encoded as UTF-8 before the request is built, so the
                    // subject "Hi & bye" is sent as "Hi+%26+bye". Java always supports UTF-8, so
                    // the catch is not expected to run; if it did, no request would be sent.
                    doEmailTeacherCall(true, URLEncoder.encode(remarks, "UTF-8"), URLEncoder.encode(subject, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "Please enter your message.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "Please enter subject.", Toast.LENGTH_SHORT).show();
        }
    }

    //endregion

    //region Button Click Events
    @Override
    public void onClick(View view) {
        // Only button_save registers this activity as its click listener.
        if (view == button_save) {
            saveButtonPressed();
        }
    }

    //endregion
}
