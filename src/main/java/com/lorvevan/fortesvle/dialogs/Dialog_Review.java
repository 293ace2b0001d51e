/*
 * Shows the quiz data from a Response_GetQuizWizard as a review list, in a dialog as tall as the
 * screen and slightly narrower than it. showDialog measures the display and sizes the window from
 * it. getContentView binds Adapter_Quiz_Review to the list and wires the cancel button. The
 * adapter reports back through this object, and notify passes every event on to the caller's
 * callback and then closes the dialog.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Quiz_Review;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;

public class Dialog_Review implements View.OnClickListener, Serializable, ICallBack {
    /**
     * prevCallBack is the caller's listener. callBack is this object, handed to the adapter so
     * that its events reach notify.
     */
    private ICallBack prevCallBack, callBack;
    private int windowHeight, windowWidth;
    Dialog dialog;
    Response_GetQuizWizard quiz_data;
    Adapter_Quiz_Review adapter_Quiz_review;
    private FragmentActivity mActivity;

    private Button button_cancel;
    private TextView textView_top;
    private ListView listView_review;

    public Dialog_Review(FragmentActivity activity, ICallBack callBack,
                         Response_GetQuizWizard quiz_data) {
        this.prevCallBack = callBack;
        this.quiz_data = quiz_data;
        this.mActivity = activity;
        this.callBack = this;
    }

    public void showDialog() {
        dialog = new Dialog(mActivity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Window features can only be requested before content is set, so this call must precede
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;
        windowHeight = displaymetrics.heightPixels;

        // The dialog width is the screen width less this 100 dp margin, and the height fills the
        // screen. For example, a 1080 px wide screen at density 2 gives an 880 px wide dialog.
        int margin = Utils.dip2px(mActivity, 100.0F);

        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(windowWidth-margin,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View dialogview = layoutInflater.inflate(R.layout.fragmentdialog_review, null, false);
        textView_top = dialogview.findViewById(R.id.textView_header);
        listView_review =  dialogview.findViewById(R.id.listview_review);

        // The adapter receives the whole quiz response; which parts it lists is decided inside
        // Adapter_Quiz_Review.
        adapter_Quiz_review = new Adapter_Quiz_Review(mActivity, callBack, quiz_data);
        listView_review.setAdapter(adapter_Quiz_review);

        button_cancel = dialogview.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);

        return dialogview;
    }

    @Override
    public void onClick(View view) {
        // A reference check; the cancel button is the only view that uses this listener.
        if( view == button_cancel ) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object object, String callbackId, int placeHolder) {
        // Unlike Dialog_Planning, nothing is filtered here and any callback id is forwarded. The
        // dismiss runs only after the caller's notify returns, so if that call throws, the dialog
        // stays open.
        prevCallBack.notify( object, callbackId, placeHolder );
        dialog.dismiss();

    }





}
