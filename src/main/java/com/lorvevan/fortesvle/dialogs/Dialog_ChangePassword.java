/*
 * Shows a modal change-password form over the given activity and sends the change to the server.
 * showDialog builds the window, inflates the layout and wires both buttons to onClick. Save hides
 * the keyboard, checks the three fields in a fixed order, and only then builds a request and
 * passes it to ApiManager. The server's reply arrives in an anonymous INetworkCallBack, which
 * toasts the message and closes the dialog only on a confirmed save. The dialog field is set in
 * showDialog, so showDialog must run before any click or reply.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_PlanningMenu;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.password.Request_ChangePassword;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;

public class Dialog_ChangePassword implements View.OnClickListener, Serializable, ICallBack {

    /**
     * Callback supplied by the caller, kept apart because callBack is pointed at this dialog
     * itself.
     */
    private ICallBack prevCallBack;
    ICallBack callBack;
    Dialog dialog;
    private int windowWidth;
    private FragmentActivity activity;

    private EditText editText_oldPassword;
    private EditText editText_newPassword;
    private EditText editText_confirmPassword;
    private Button button_save;
    private Button button_cancel;

    //Adapters
    Adapter_PlanningMenu adapter_planningMenu;

    /**
     * Stores references only; no views or window exist until showDialog is called.
     */
    public Dialog_ChangePassword(FragmentActivity activity, ICallBack callBack) {
        this.prevCallBack = callBack;
        this.callBack = this;
        this.activity = activity;
    }

    public void showDialog() {

        dialog = new Dialog(activity);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;
        dialog.setContentView(getContentView());
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is the screen width minus 100 pixels, not dp; on a 1080 px wide screen the dialog
        // is 980 px wide, and its height follows the content.
        dialog.getWindow().setLayout(windowWidth - 100, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater vi = activity.getLayoutInflater();
        View v = vi.inflate(R.layout.dialog_change_password, null, false);
        initControls(v);
        return v;
    }

    private void initControls(View view) {
        editText_oldPassword = (EditText) view.findViewById(R.id.edittext_oldPassword);
        editText_newPassword = (EditText) view.findViewById(R.id.edittext_newPassword);
        editText_confirmPassword = (EditText) view.findViewById(R.id.edittext_confirmPassword);
        button_save = (Button) view.findViewById(R.id.button_retrivePassword);
        button_cancel = (Button) view.findViewById(R.id.button_cancel);

        // Both buttons go to this object's onClick, which tells them apart by identity.
        button_save.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
    }

    private void saveButtonPressed() {
        // The keyboard is hidden whether or not validation passes.
        Utils.hideSoftKeyboard(activity);

        if (verifyFields()) {
            doChangePasswordCall();
        }
    }


    /**
     * Checks stop at the first failure, which gets focus and an inline error, and the method
     * returns false; for example, old "abc" with an empty new password flags only the new-password
     * field. Only the new password is checked against the AppConstants length limits, and the
     * exact match with the confirmation is tested only after that check passes.
     */
    private boolean verifyFields() {
        String oldPassword = editText_oldPassword.getText().toString();
        String newPassword = editText_newPassword.getText().toString();
        String confirmPassword = editText_confirmPassword.getText().toString();
        if (!TextUtils.isEmpty(oldPassword)) {
            if (!TextUtils.isEmpty(newPassword)) {
                if (!TextUtils.isEmpty(confirmPassword)) {
                    if (Utils.checkPasswordLength(newPassword, AppConstants.MIN_PASSWORD_LENGTH, AppConstants.MAX_PASSWORD_LENGTH)) {
                        if (newPassword.equals(confirmPassword)) {
                            return true;
                        } else {
                            editText_confirmPassword.requestFocus();
                            editText_confirmPassword.setError(ErrorText.PASSWORD_NOT_EQUAL);
                        }
                    } else {
                        editText_newPassword.requestFocus();
                        editText_newPassword.setError(ErrorText.INVALID_PASSWORD_LENGTH);
                    }
                } else {
                    editText_confirmPassword.requestFocus();
                    editText_confirmPassword.setError(ErrorText.ENTER_CONFIRM_PASSWORD);
                }
            } else {
                editText_newPassword.requestFocus();
                editText_newPassword.setError(ErrorText.ENTER_NEW_PASSWORD);
            }
        } else {
            editText_oldPassword.requestFocus();
            editText_oldPassword.setError(ErrorText.ENTER_OLD_PASSWORD);
        }
        return false;
    }

    /**
     * Rereads the old and new passwords from the fields; the confirmation is not sent and only
     * serves the equality check in verifyFields.
     */
    private void doChangePasswordCall() {
        String oldPassword = editText_oldPassword.getText().toString();
        String newPassword = editText_newPassword.getText().toString();

        Request_ChangePassword param = RequestJsonFactory.getInstance(activity).populateChangePassword(oldPassword, newPassword);

        // The reply handlers use dialog and activity, so both must still be valid when the reply
        // arrives.
        ApiManager.getInstance(activity, dialog.getWindow().getContext()).ChangePassword(param, true, new INetworkCallBack() {

            @Override
            public void onResponse(Object response, String callbackId) {
                // The reply is cast to Response_Save, so ApiManager must deliver that type for
                // this call.
                Response_Save responseObj = (Response_Save) response;
                Toast.makeText(Utils.getAppContext(), responseObj.message, Toast.LENGTH_SHORT).show();
                // Only an is_saved equal to AppConstants.KEY_1 closes the dialog; any other value
                // leaves the form open with the server message shown, so the user can correct it
                // and retry.
                if (responseObj.is_saved.equals(AppConstants.KEY_1)) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Object error, String callbackId) {
                // Errors only raise a toast; the form stays open with its entries kept.
                Response_Error errorObj = (Response_Error) error;
                Toast.makeText(activity, errorObj.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object errorMessage, String callbackId) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields set in initControls.
        if (v == button_save) {
            saveButtonPressed();
        } else if (v == button_cancel) {
            // Cancel closes the dialog without notifying any callback.
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object result, String callbackId, int type) {

    }
}
