package com.lorvevan.fortesvle.custom_controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * One app wide "loading" dialog: a spinning ProgressBar on a transparent window. Showing it again
 * while it is up on the same screen keeps the one dialog; hideDialog is safe at any time.
 */
public class CustomProgressDialog {

    private static CustomProgressDialog instance = null;

    private Dialog dialog = null;
    private Activity dialogActivity = null;

    private CustomProgressDialog() {
    }

    public static synchronized CustomProgressDialog getInstance() {
        if (instance == null) {
            instance = new CustomProgressDialog();
        }
        return instance;
    }

    /**
     * Shows the dialog; the user cannot dismiss it with Back.
     */
    public void showDialog(Context context) {
        showDialog(context, false);
    }

    /**
     * Shows the dialog. With isCancelable true the user can dismiss it with Back (used while a quiz
     * is saved, where the answer may never come).
     */
    public void showDialog(Context context, boolean isCancelable) {
        Activity activity = getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            if (dialogActivity == activity) {
                dialog.setCancelable(isCancelable);
                return;
            }
            hideDialog();
        }

        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout frameLayout = new FrameLayout(activity);
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            frameLayout.addView(progressBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(frameLayout);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialogActivity = activity;
            dialog.show();
        } catch (RuntimeException e) {
            // The window may already be gone (screen closed while a request started).
            dialog = null;
            dialogActivity = null;
        }
    }

    public void hideDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The screen that showed it is already gone.
            }
        }
        dialog = null;
        dialogActivity = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Activity getActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
