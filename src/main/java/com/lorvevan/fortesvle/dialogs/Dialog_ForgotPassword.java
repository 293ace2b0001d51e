/*
 * Shows a modal form that takes an email address and a school choice and asks the server to start
 * password recovery. showDialog builds the window and inflates the layout; initControls fills the
 * school spinner from AppConstants and wires the buttons. The spinner listener writes the chosen
 * school's ID into schoolSelected, which verifyFields and doForgotPasswordCall both read, so that
 * field is the only link between the selection and the request. A server reply only produces a
 * toast; within this class the dialog is dismissed only by Cancel.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.password.Request_ForgotPassword;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Dialog_ForgotPassword implements View.OnClickListener, Serializable, ICallBack {

    private ICallBack prevCallBack;
    ICallBack callBack;
    Dialog dialog;
    private FragmentActivity activity;
    private int windowWidth;

    private Button button_save;
    private Button button_cancel;
    private EditText editText_emailAddress;

    /**
     * ID of the last school picked; stays null until the listener records a selection.
     */
    private String schoolSelected;
    private Spinner spinner_school;
    /**
     * Backing list for the spinner: adapter position i shows element i's DESC, so a selected
     * position indexes straight into this list to get the ID.
     */
    private ArrayList<Response_IdDesc> array_school;

    public Dialog_ForgotPassword(FragmentActivity activity, ICallBack callBack) {
        this.prevCallBack = callBack;
        this.callBack = this;
        this.activity = activity;
    }

    public void showDialog() {

        dialog = new Dialog(activity);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;
        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is the screen width minus 100 pixels; the height wraps the content.
        dialog.getWindow().setLayout(windowWidth - 100, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater vi = activity.getLayoutInflater();
        View v = vi.inflate(R.layout.dialog_forgot_password, null, false);
        initControls(v);
        return v;
    }

    private void initControls(View view) {
        editText_emailAddress = (EditText) view.findViewById(R.id.edittext_emailAddress);
        button_save = (Button) view.findViewById(R.id.button_retrivePassword);
        button_cancel = (Button) view.findViewById(R.id.button_cancel);
        spinner_school = (Spinner) view.findViewById(R.id.spinner_school);

        // Starts at position 0, which the listener below then treats as already handled.
        populateSpinner(0);

        button_save.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
    }

    private void populateSpinner(int position) {
        initLoginTypeArray();

        ArrayAdapter<String> adapter = getArrayAdapter(array_school);
        spinner_school.setAdapter(adapter);
        // Passing false selects without animation; the tag records the position the listener
        // should ignore.
        spinner_school.setSelection(position, false);
        spinner_school.setTag(position);
        spinner_school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag holds the last handled position, so a callback for that same position
                // returns early, including the first callback for position 0. As a result,
                // position 0 sets schoolSelected only when it is picked after another item, for
                // example 2 and then 0.
                int temp = (Integer) spinner_school.getTag();
                if (temp == position) {
                    return;
                }
                spinner_school.setTag(position);
                schoolSelected = array_school.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void initLoginTypeArray() {
        // Reloaded on every populateSpinner call, so the list and adapter always come from the
        // same array.
        array_school = AppConstants.getSchoolDropdownArray();
    }

    /**
     * Takes a raw List and casts every element to Response_IdDesc, so any other element type
     * throws ClassCastException; an empty list gives an empty spinner.
     */
    private ArrayAdapter<String> getArrayAdapter(List methodNameList) {
        List<String> list = new ArrayList<String>();

        for (int i = 0; i < methodNameList.size(); i++) {
            Response_IdDesc obj = (Response_IdDesc) methodNameList.get(i);
            list.add(obj.DESC);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.rowitem_spinner, list);
        return adapter;
    }

    private void saveButtonPressed() {
        Utils.hideSoftKeyboard(activity);

        if (verifyFields()) {
            doForgotPasswordCall();
        }
    }

    /**
     * The email is checked first with Utils.isValidEmail and flagged inline. The school check uses
     * a toast because a Spinner has no setError. TextUtils.isEmpty treats a null schoolSelected as
     * empty, so having no selection fails.
     */
    private boolean verifyFields() {
        String emailAddress = editText_emailAddress.getText().toString();
        if (Utils.isValidEmail(emailAddress)) {
            if (!TextUtils.isEmpty(schoolSelected)) {
                return true;
            } else {
                Toast.makeText(activity, "Please select school.", Toast.LENGTH_SHORT).show();
            }
        } else {
            editText_emailAddress.requestFocus();
            editText_emailAddress.setError(ErrorText.WRONG_EMAIL);
        }
        return false;
    }

    private void doForgotPasswordCall() {
        String emailAddress = editText_emailAddress.getText().toString();

        // Sends the school's ID, not its description.
        Request_ForgotPassword param = RequestJsonFactory.getInstance(activity).populateForgotPassword(emailAddress, schoolSelected);

        ApiManager.getInstance(activity, dialog.getWindow().getContext()).ForgotPassword(param, true, new INetworkCallBack() {

            @Override
            public void onResponse(Object response, String callbackId) {
                Response_Save responseObj = (Response_Save) response;
                // Any successful reply only shows the server message; the form stays open.
                Toast.makeText(Utils.getAppContext(), responseObj.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Object error, String callbackId) {
                Response_Error errorObj = (Response_Error) error;
                // Errors also only toast, leaving the entered email and selection in place.
                Toast.makeText(activity, errorObj.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object errorMessage, String callbackId) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the buttons found in initControls; Cancel dismisses without
        // any callback.
        if (v == button_save) {
            saveButtonPressed();
        } else if (v == button_cancel) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object result, String callbackId, int type) {

    }
}
