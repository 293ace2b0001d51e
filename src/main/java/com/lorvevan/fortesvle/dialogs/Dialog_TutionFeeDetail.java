/*
 * Shows a titled list of Response_IdDesc entries in a dialog sized to its content, or a no-records
 * message when the list is empty, and closes on the OK button. It follows the same steps as
 * Dialog_Planning: showDialog creates the window, and getContentView wires the views before
 * populateData fills them. The adapter reports back through this object. notify passes only
 * menu-callback events on to the caller and leaves the dialog open.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Activity;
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

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_TuitionFeeDetail_Dialog;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.io.Serializable;
import java.util.List;

public class Dialog_TutionFeeDetail implements View.OnClickListener, Serializable, ICallBack {
    private ICallBack prevCallBack;
    private int windowWidth;
    Dialog dialog;
    ICallBack callBack;
    Adapter_TuitionFeeDetail_Dialog adapter;
    /**
     * A plain Activity is enough here, since it is used only as a context, for its window manager
     * and for its layout inflater.
     */
    private Activity activity;
    private ListView listView;
    private TextView textview_noRecordsFound;
    private TextView textView_header;
    private Button button_ok;
    private String title;

    List<Response_IdDesc> dataList;

    public Dialog_TutionFeeDetail(Activity activity, ICallBack prevCallBack, List<Response_IdDesc> dataList,
                                  String title) {
        this.prevCallBack = prevCallBack;
        // Handed to the adapter so that its events pass through the filter in notify before they
        // can reach prevCallBack.
        this.callBack = this;
        this.activity = activity;
        this.dataList = dataList;
        this.title = title;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;

        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogview = layoutInflater.inflate(R.layout.dialog_tuition_fee_detail, null, false);

        initControls(dialogview);
        // Runs after initControls because it uses listView and textview_noRecordsFound, which are
        // looked up there.
        populateData();
        return dialogview;
    }

    private void initControls(View dialogview) {
        button_ok = dialogview.findViewById(R.id.button_ok);
        textView_header = dialogview.findViewById(R.id.textView_header);
        listView = dialogview.findViewById(R.id.listview);
        textview_noRecordsFound = dialogview.findViewById(R.id.textview_noRecordsFound);

        textView_header.setText(title);
        button_ok.setOnClickListener(this);
    }

    private void populateData(){
        // An empty list shows the no-records text instead. A null dataList would throw a
        // NullPointerException at size(), so callers must pass a list.
        if (dataList.size() > 0) {
            hideListView(false);
            adapter = new Adapter_TuitionFeeDetail_Dialog(activity, callBack, dataList);
            listView.setAdapter(adapter);
        } else {
            hideListView(true);
        }
    }

    /**
     * true hides the list and shows the message; false does the reverse, so only one of the two
     * views is visible.
     */
    private void hideListView(boolean flag) {
        if (flag) {
            listView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The OK button is the only view registered with this listener, and pressing it is the one
        // way this class dismisses the dialog.
        if( view == button_ok ) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object object, String callbackId, int placeHolder) {

        // Any other callback id is dropped silently, and the dialog is not closed after
        // forwarding.
        if( callbackId.equals(AppConstants.CALLBACKID_DIALOG_MENU) ) {
            prevCallBack.notify(object, callbackId, placeHolder );
        }

    }
}
