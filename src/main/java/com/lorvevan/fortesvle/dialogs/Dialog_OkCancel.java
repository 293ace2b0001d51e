/*
 * Shows a two-button confirmation dialog whose title, message and button labels depend on a
 * dialogType constant, and reports the user's choice to the caller's ICallBack. The constructors
 * only store the type, a tag, and optionally an object or an HTML message; showDialog inflates the
 * layout and initText fills it in. onClick maps the pressed button and the dialogType to an
 * AppConstants key, calls callBack.notify, and only then dismisses, so the callback runs while the
 * dialog is still showing. The tag and object are echoed back so the caller can tell which request
 * is being answered.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;

public class Dialog_OkCancel implements View.OnClickListener, Serializable {

    /**
     * Values for dialogType; initText and onClick compare against them, so each must stay
     * distinct.
     */
    public static int SIGNOUT = 0;
    public static int DELETE = 1;
    public static int QATOOL_SUBMIT = 2;
    public static int QATOOL_BACK_SAVE = 3;
    public static int LIMIT_VIDEO_SIZE = 4;
    public static int QUIZ_SUBMIT = 5;
    public static int CART_CHECKOUT = 6;
    public static int VLE_REPORTS = 7;
    public static int SAVE_PROFILE = 8;
    public static int WITHDRAWAL = 9;

    /**
     * Labels are compared as well as shown: onClick treats a left button that reads exactly "Ok"
     * as an acknowledgement.
     */
    private String BUTTON_TEXT_OK = "Ok";
    private String BUTTON_TEXT_YES = "Yes";
    private String BUTTON_TEXT_NO = "No";
    private String BUTTON_TEXT_AGREE = "Agree";
    private String BUTTON_TEXT_CANCEL = "Cancel";
    private String BUTTON_TEXT_SAVE = "Save";

    private String message;

    Dialog dialog;
    private Activity mActivity;
    /**
     * Must be non-null, since onClick calls notify on it for every button press.
     */
    private ICallBack callBack;
    /**
     * Payload passed back unchanged in most notify calls; it is null unless the object constructor
     * is used.
     */
    Object object;
    private int dialogType;
    /**
     * Caller-chosen value passed back as notify's third argument, except for the quiz and
     * cart-checkout keys, which send 0.
     */
    private int tag;

    private TextView textView_top, textView_center;
    private Button button_left, button_right;

    private int windowHeight, windowWidth;
    private EditText edittext_securityCode;

    public Dialog_OkCancel(FragmentActivity activity, ICallBack callback, int dialogType, int tag) {
        this.callBack = callback;
        this.dialogType = dialogType;
        this.mActivity = activity;
        this.tag = tag;
    }

    public Dialog_OkCancel(FragmentActivity activity, ICallBack callback, int dialogType, Object object, int tag) {
        this.callBack = callback;
        this.dialogType = dialogType;
        this.mActivity = activity;
        this.tag = tag;
        this.object = object;
    }

    /**
     * Only VLE_REPORTS reads message, and it renders the message as HTML.
     */
    public Dialog_OkCancel(FragmentActivity activity, ICallBack callback, String message, int dialogType, int tag) {
        this.callBack = callback;
        this.dialogType = dialogType;
        this.mActivity = activity;
        this.tag = tag;
        this.message = message;
    }

    public void showDialog() {
        dialog = new Dialog(mActivity);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;
        windowHeight = displaymetrics.heightPixels;

        /** Margin of 75 on both left and right */
        int horizontalMargin = Utils.dip2px(mActivity, 75 * 2);

        // Content is set after the no-title feature request, which Android requires to come first.
        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The 150 dp is converted to pixels by Utils.dip2px before being subtracted from the pixel
        // width of the screen.
        dialog.getWindow().setLayout(windowWidth - horizontalMargin, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_okcancel, null, false);

        textView_top = (TextView) contentView.findViewById(R.id.textView_top);
        textView_center = (TextView) contentView.findViewById(R.id.textView_center);

        button_left = (Button) contentView.findViewById(R.id.button_left);
        button_right = (Button) contentView.findViewById(R.id.button_right);

        // initText must run after the views are looked up, because it writes into them.
        initText();

        button_left.setOnClickListener(this);
        button_right.setOnClickListener(this);

        return contentView;
    }

    /**
     * Types without a branch here (QATOOL_SUBMIT, QATOOL_BACK_SAVE and LIMIT_VIDEO_SIZE) get no
     * text from this method and show whatever the layout defines.
     */
    private void initText() {
        if (dialogType == SIGNOUT) {
            textView_top.setText("Confirm!");
            textView_center.setText(AppConstants.MESSAGE_SIGNOUT);
            button_right.setText(BUTTON_TEXT_NO);
            button_left.setText(BUTTON_TEXT_YES);
        } else if (dialogType == QUIZ_SUBMIT) {
            textView_top.setText("Alert");
            textView_center.setText(AppConstants.QUIZ_MESSAGES_SUBMIT);
            button_right.setText(BUTTON_TEXT_NO);
            button_left.setText(BUTTON_TEXT_YES);
        } else if (dialogType == DELETE) {
            textView_top.setText("Alert");
            textView_center.setText(AppConstants.IMAGEPICKER_MESSAGES_DELETE);
            button_right.setText(BUTTON_TEXT_NO);
            button_left.setText(BUTTON_TEXT_YES);
        } else if (dialogType == CART_CHECKOUT) {
            textView_top.setText("Note");
            textView_center.setText(AppConstants.MESSAGES_CART_CHECKOUT);
            textView_center.setGravity(Gravity.LEFT);
            textView_center.setTextColor(mActivity.getResources().getColor(R.color.red));
            button_right.setText(BUTTON_TEXT_CANCEL);
            button_left.setText(BUTTON_TEXT_AGREE);
        } else if (dialogType == VLE_REPORTS) {
            textView_top.setText("Alert");
            textView_center.setText(Html.fromHtml(message));
            textView_center.setGravity(Gravity.LEFT);
            button_left.setText(BUTTON_TEXT_OK);
            // GONE removes the right button from the layout, leaving one acknowledgement button.
            button_right.setVisibility(View.GONE);
        }else if (dialogType == SAVE_PROFILE) {
            textView_top.setText("Alert");
            textView_center.setText(AppConstants.MESSAGES_SAVE_PROFILE);
            button_right.setText(BUTTON_TEXT_CANCEL);
            button_left.setText(BUTTON_TEXT_SAVE);
        } else if (dialogType == WITHDRAWAL) {
            textView_top.setText("Alert");
            textView_center.setText(AppConstants.IMAGEPICKER_MESSAGES_WITHDRAW);
            button_right.setText(BUTTON_TEXT_NO);
            button_left.setText(BUTTON_TEXT_YES);
        }
    }

    @Override
    public void onClick(View v) {
        // Branch order matters: the LIMIT_VIDEO_SIZE and QATOOL_BACK_SAVE type checks come before
        // the "Ok" label test, which comes before the quiz and cart checks. For example, a SIGNOUT
        // dialog's left button reads "Yes", matches none of the earlier tests, and sends
        // DIALOG_KEY_YES with the stored object and tag.
        if (v == button_left) {
            if (dialogType == LIMIT_VIDEO_SIZE) {
                callBack.notify(object, AppConstants.DIALOG_KEY_OK_LIMIT_VIDEO_SIZE, tag);
            } else if (dialogType == QATOOL_BACK_SAVE) {
                callBack.notify(object, AppConstants.DIALOG_KEY_BACK_SAVE, tag);
            } else if (button_left.getText().toString().equals(BUTTON_TEXT_OK)) {
                callBack.notify(object, AppConstants.DIALOG_KEY_OK, tag);
            } else if (dialogType == QUIZ_SUBMIT) {
                // Quiz and cart answers drop the object and tag, sending null and 0.
                callBack.notify(null, AppConstants.DIALOG_KEY_QUIZ_SUBMIT_YES, 0);
            } else if (dialogType == CART_CHECKOUT) {
                callBack.notify(null, AppConstants.DIALOG_KEY_CART_CHECKOUT_AGREE, 0);
            } else {
                callBack.notify(object, AppConstants.DIALOG_KEY_YES, tag);
            }
            dialog.dismiss();
        } else if (v == button_right) {
            // QATOOL_SUBMIT and QUIZ_SUBMIT get their own keys. DELETE sends
            // DIALOG_KEY_QUIZ_SUBMIT_NO but keeps the tag, and every other type gets
            // DIALOG_KEY_NO.
            if (dialogType == QATOOL_SUBMIT) {
                callBack.notify(object, AppConstants.DIALOG_KEY_SUMBIT_NO, tag);
            } else if (dialogType == QUIZ_SUBMIT) {
                callBack.notify(null, AppConstants.DIALOG_KEY_QUIZ_SUBMIT_NO, 0);
            } else if (dialogType == DELETE) {
                callBack.notify(null, AppConstants.DIALOG_KEY_QUIZ_SUBMIT_NO, tag);
            } else {
                callBack.notify(object, AppConstants.DIALOG_KEY_NO, tag);
            }
            // Dismissal follows notify in both branches, so a callback that throws leaves the
            // dialog open.
            dialog.dismiss();
        }
    }
}
