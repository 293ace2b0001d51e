/*
 * Signs a user in with email, password, a school picked from a dropdown and an admin checkbox,
 * then opens the dashboard. onCreate runs initContext, initControls and init in that order. The
 * device check and the launch intent come first, the dropdown is filled next, and init then
 * prefills the last email and resets the school and admin values. On Sign In, verifyFields checks
 * the input and the login request is sent. A success stores the email, the token and the whole
 * response as JSON in preferences, then openDashboard forwards any push payload to the dashboard.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.dialogs.Dialog_ForgotPassword;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.GCMManager;
import com.lorvevan.fortesvle.models.request.login.Request_LoginVLE;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.login.Response_LoginVLE;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Activity_Login extends FragmentActivity implements View.OnClickListener, ICallBack
{
    /**
     * Kept from onCreate so openDashboard can tell whether this screen was opened with a push
     * payload.
     */
    private Intent notificationIntent;

    private FragmentActivity activity;
    private Context context;
    private ICallBack iCallBack;

    private TextView textview_forgotPassword;
    private EditText edittext_email;
    private EditText edittext_password;
    private CheckBox checkBox_adminLogin;

    private Spinner spinner_school;
    private Button button_signIn;

    private ArrayList<Response_IdDesc> array_school;

    /**
     * Empty until the user changes the school selection; verifyFields refuses to log in while it
     * is empty.
     */
    private String schoolSelected;
    /**
     * Holds "1" or "0", recomputed from the checkbox before each login request.
     */
    private String isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initContext();
        initControls();
        init();
    }

    private void init()
    {
        String emailID = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_EMAIL_ID_USER_LOGGED_IN);

        if(!TextUtils.isEmpty(emailID))
            edittext_email.setText(emailID);

        // init runs after initControls, so this reset comes after populateSpinner. The dropdown
        // shows its first entry, yet schoolSelected stays empty until the user picks a different
        // entry.
        schoolSelected = "";
        isAdmin = "0";
    }

    private void initContext()
    {
        this.iCallBack = this;
        this.activity = this;
        this.context = this;
        notificationIntent = getIntent();

        GCMManager.getInstance(activity, context).unregisterDeviceIfUnistalledWithoutLogout();
    }

    private void initControls()
    {
        textview_forgotPassword = findViewById(R.id.textview_forgotPassword);
        edittext_email = findViewById(R.id.edittext_email);
        edittext_password = findViewById(R.id.edittext_password);
        spinner_school = findViewById(R.id.spinner_school);
        checkBox_adminLogin = findViewById(R.id.checkbox_adminLogin);
        button_signIn = findViewById(R.id.button_save);

        button_signIn.setOnClickListener(this);
        textview_forgotPassword.setOnClickListener(this);

        // Populate the School Dropdown with first entry
        populateSpinner(0);
    }

    private void openDashboard()
    {
        // The login screen is finished first, so the dashboard is not stacked above it.
        finish();
        Intent intentNextScreen = new Intent(activity, Activity_Dashboard.class);
        // CLEAR_TOP with SINGLE_TOP makes an existing dashboard instance in the task receive the
        // intent, and any activities above it are removed.
        intentNextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentNextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The payload is copied only when the launch intent holds a notification, as a string
        // under the same key.
        if(GCMManager.getInstance(activity,context).isNotificationReceived(notificationIntent))
        {
            String data = notificationIntent.getStringExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
            intentNextScreen.putExtra(AppConstants.PREF_KEY_PUSH_RESPONSE,data);
        }

        // Once copied, the payload is removed from the launch intent before the dashboard starts.
        getIntent().removeExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
        startActivity(intentNextScreen);
    }

    private void populateSpinner(final int selectedSpinnerIndex)
    {
        initLoginTypeArray();

        spinner_school.setAdapter(getArrayAdapter(array_school));
        // The selection uses no animation, and the tag is set to the same index, so the listener
        // can skip the callback that reports this starting position.
        spinner_school.setSelection(selectedSpinnerIndex,false);

        spinner_school.setTag(selectedSpinnerIndex);

        spinner_school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id)
            {
                // The tag holds the last position handled; a callback for that same position is
                // ignored. For example, with tag 0 and the user picking entry 2, the tag becomes 2
                // and entry 2's ID is kept.
                if (((int) spinner_school.getTag()) == position) {return;}

                spinner_school.setTag(position);
                schoolSelected = array_school.get(position).ID;

                // Both the position and the school ID are written to preferences on each real
                // change.
                PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED_POSITION, position);
                PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED, schoolSelected);

            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void initLoginTypeArray()
    {
        array_school = AppConstants.getSchoolDropdownArray();
    }

    private ArrayAdapter<String> getArrayAdapter(List<Response_IdDesc> list)
    {
        ArrayList<String> arrayList = new ArrayList<>();
        // Only each entry's DESC is shown. The list keeps array_school's order, so a spinner
        // position indexes straight back into array_school.
        for(int i=0; i<list.size(); i++)
            arrayList.add(list.get(i).DESC);

        return new ArrayAdapter<>(activity, R.layout.rowitem_spinner, arrayList);
    }

    private void showForgotPasswordDialog()
    {
        // This activity is passed as the dialog's ICallBack.
        Dialog_ForgotPassword forgotPassword = new Dialog_ForgotPassword(activity, iCallBack);
        forgotPassword.showDialog();
    }

    /**
     * NOTES: Do the ui validation.
     * @return true if fields are valid, else return false.
     */
    public boolean verifyFields()
    {
        // NOTES: Check and set the required fields
        String email = edittext_email.getText().toString();
        String password = edittext_password.getText().toString();

        // The checks run in order and stop at the first failure: empty email, empty password,
        // email format, password length against MIN_PASSWORD_LENGTH, then school. Only the field
        // that failed gets an error.
        if(!TextUtils.isEmpty(email))
        {
            if(!TextUtils.isEmpty(password))
            {
                if(Utils.isValidEmail(email))
                {
                    if(Utils.checkPasswordLength(password,AppConstants.MIN_PASSWORD_LENGTH))
                    {
                        if(!TextUtils.isEmpty(schoolSelected))
                        {
                            return true;
                        }
                        else
                        {
                            // A Spinner has no setError, so the error goes on its selected row
                            // view. That view is a TextView because an ArrayAdapter built from a
                            // layout resource requires one.
                            TextView view = (TextView) spinner_school.getSelectedView();
                            view.setError(ErrorText.ERRORSTRING_SELECT_SCHOOL);
                        }
                    }
                    else
                    {
                        edittext_password.requestFocus();
                        edittext_password.setError(ErrorText.INVALID_PASSWORD_LENGTH);
                    }
                }
                else
                {
                    edittext_email.requestFocus();
                    edittext_email.setError(ErrorText.INVALID_EMAIL);
                }
            }
            else
            {
                edittext_password.requestFocus();
                edittext_password.setError(ErrorText.ENTER_PASSWORD);
            }
        }
        else
        {
            edittext_email.requestFocus();
            edittext_email.setError(ErrorText.ENTER_EMAIL);
        }
        // Reached from every failing branch after its error has been set.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        if(v == button_signIn)
        {
            Utils.hideSoftKeyboard(activity);
            loginVLE();
        }
        else if(v == textview_forgotPassword)
        {
            showForgotPasswordDialog();
        }
    }

    private void loginVLE()
    {
        if(verifyFields())
        {
            // email is final so the anonymous callback can save it once the login succeeds.
            final String email = edittext_email.getText().toString();
            String password = edittext_password.getText().toString();

            // Read from the checkbox at the moment of sending, not when it was toggled.
            isAdmin = getIsAdminValue();

            Request_LoginVLE loginVLE = RequestJsonFactory.getInstance(activity).populateLoginVLE(email,password,schoolSelected,isAdmin);

            ApiManager.getInstance(activity, context).LoginVLE(loginVLE, true, new INetworkCallBack() {
                @Override
                public void onResponse(Object object, String headerText)
                {
                    Response_LoginVLE response = (Response_LoginVLE) object;

                    logUserToFabric(response);

                    // Gson serialises the whole response into one JSON string stored under the
                    // credentials key.
                    String data = new Gson().toJson(response);

                    // All three values are saved before openDashboard runs, so they are in
                    // preferences when the dashboard starts.
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_EMAIL_ID_USER_LOGGED_IN, email);
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN, response.Token);
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_USER_CREDENTIALS_JSON, data);

                    openDashboard();
                }

                @Override
                public void onError(Object object, String errorMessage)
                {
                    Response_Error response = (Response_Error) object;
                    // On failure the screen stays open with the fields kept, and the server's
                    // message is shown.
                    Toast.makeText(activity, response.error_message,Toast.LENGTH_SHORT).show();
                }
                @Override
                public void noDataAvailable(Object object, String errorMessage)
                {

                }
            });
        }
    }

    /**
     * Also writes the isAdmin field as a side effect; for example, a checked box gives "1".
     */
    private String getIsAdminValue()
    {
        if(checkBox_adminLogin.isChecked())
        {
            isAdmin = "1";
        }
        else
            isAdmin = "0";

        return isAdmin;
    }

    /**
     * Tags crash reports with the hex form of the token's hashCode, or with null when there is no
     * token; a hashCode of 255 gives "ff".
     */
    private void logUserToFabric(Response_LoginVLE data)
    {
        // The session token itself is not sent to crash reporting, only a derived identifier
        Crashlytics.setUserIdentifier(data.Token == null ? null : Integer.toHexString(data.Token.hashCode()));
    }

    /**
     * No action is taken here when the forgot-password dialog reports back.
     */
    @Override
    public void notify(Object data, String message, int notificationID)
    {
    }
}
