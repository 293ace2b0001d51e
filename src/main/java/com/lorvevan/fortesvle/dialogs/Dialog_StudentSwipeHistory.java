/*
 * Opens a titled dialog and fills it with a student's swipe history, fetched through ApiManager
 * for the last 30 days. showDialog assigns the Dialog before getContentView runs, because the
 * request started there needs the dialog's window context. The list keeps its layout default
 * visibility until a network callback arrives. The callback then fills the adapter, shows the
 * no-records text, or raises a toast on error. notify is empty, so any events from the adapter
 * stop here.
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
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_StudentSwipeHistory;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipeHistory;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipeHistory_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.utils.DateTimeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Dialog_StudentSwipeHistory implements View.OnClickListener, Serializable, ICallBack {
    private ICallBack prevCallBack;
    private int windowWidth;
    Dialog dialog;
    ICallBack callBack;
    Adapter_StudentSwipeHistory adapter_swipeHistory;
    private FragmentActivity activity;
    private ListView listView;
    private TextView textview_noRecordsFound;
    private TextView textView_header;
    private Button button_cancel;
    private String title;

    public Dialog_StudentSwipeHistory(FragmentActivity activity, ICallBack prevCallBack,
                                      String title) {
        this.prevCallBack = prevCallBack;
        this.callBack = this;
        this.activity = activity;
        this.title = title;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;

        // getContentView starts the network request, which calls dialog.getWindow(), so dialog
        // must already be assigned above this line.
        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes the window to its content, so it may change size once the fetched rows arrive.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogview = layoutInflater.inflate(R.layout.dialog_swipe_history, null, false);
        initControls(dialogview);
        // Only starts the request; the results reach the views later through the callbacks in
        // doGetSwipeHistoryCall, not through this return value.
        doGetSwipeHistoryCall(true);
        return dialogview;
    }

    private void initControls(View dialogview) {
        listView = dialogview.findViewById(R.id.listview);

        textView_header = dialogview.findViewById(R.id.textView_header);
        button_cancel = dialogview.findViewById(R.id.button_cancel);
        textview_noRecordsFound = dialogview.findViewById(R.id.textview_noRecordsFound);

        textView_header.setText(title);

        button_cancel.setOnClickListener(this);
    }

    /**
     * Creates a new adapter over the fetched list each time it is called. It is called only from
     * onResponse, after hideListView(false) has made the list visible.
     */
    private void populateData(List<Response_GetStudentSwipeHistory_Data> list) {
        adapter_swipeHistory = new Adapter_StudentSwipeHistory(activity, callBack, list);
        listView.setAdapter(adapter_swipeHistory);
    }

    // Loads the swipe history of the last 30 days for the selected student
    private void doGetSwipeHistoryCall(boolean showLoader) {
        // Both dates are formatted with the yyyy-MM-dd pattern and Locale.US, so the digits stay
        // ASCII whatever the device locale. The start date comes from passing -30 days to
        // addDaysToDate.
        String fromDate = DateTimeUtil.parseDate(DateTimeUtil.addDaysToDate(new Date(),-30), new SimpleDateFormat("yyyy-MM-dd", Locale.US));
        String toDate = DateTimeUtil.parseDate(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.US));

        // The prefix is joined directly to the shared selected_student_id with no separator; for
        // example, prefix P and id 42 give P42.
        String studentId = AppConstants.getBusTrackerPrefix()+ AppConstants.selected_student_id;
        // Uses the dialog window's context, which requires dialog to be set; showDialog does this
        // before building the content.
        ApiManager.getInstance(activity, dialog.getWindow().getContext()).GetStudentSwipeHistory(studentId,
                fromDate, toDate, showLoader, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String key) {
                // The list is made visible before the adapter is set, so an empty SwipeHistory
                // shows an empty list rather than the no-records text.
                hideListView(false);
                Response_GetStudentSwipeHistory getStudentSwipeHistory =
                        (Response_GetStudentSwipeHistory) response;
                populateData(getStudentSwipeHistory.SwipeHistory);
            }

            @Override
            public void noDataAvailable(Object response, String key) {
                hideListView(true);
            }

            @Override
            public void onError(Object error, String key) {
                // On error, visibility is left as the layout set it, and only a short toast with
                // the error_message tells the user what happened.
                Response_Error e = (Response_Error) error;
                Toast.makeText(activity, e.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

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
        if( view == button_cancel ) {
            dialog.dismiss();
        }
    }

    /**
     * Adapter events are ignored, so the callBack given to Adapter_StudentSwipeHistory has no
     * effect beyond this point.
     */
    @Override
    public void notify(Object object, String callbackId, int placeHolder) {
    }

}
