/*
 * Shows a list of pending push messages in a dialog sized to its content, with a header that
 * depends on how many messages there are. The list and title come from the constructor. showDialog
 * inflates the layout, initControls finds the views and sets the header, and populateData attaches
 * an Adapter_PendingMessages. The adapter gets this dialog as its callback, and notify passes only
 * the pending-messages callback ID on to the caller's ICallBack.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_PendingMessages;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.gcm.Response_GCM_Message;

import java.io.Serializable;
import java.util.ArrayList;

public class Dialog_PendingMessages implements View.OnClickListener, Serializable, ICallBack {

    private ICallBack prevCallBack;
    ICallBack callBack;
    Dialog dialog;
    private int windowWidth;
    private FragmentActivity activity;

    private Button button_cancel;
    private TextView textView_header;
    private ListView listView;
    private TextView textview_noRecordsFound;

    //Adapters
    Adapter_PendingMessages adapter_pendingMessages;
    ArrayList<Response_GCM_Message> listPendingMessages;
    private String title;

    /**
     * The list is held by reference and handed straight to the adapter.
     */
    public Dialog_PendingMessages(FragmentActivity activity, ICallBack callBack, ArrayList<Response_GCM_Message> listPendingMessages, String title) {
        this.prevCallBack = callBack;
        this.callBack = this;
        this.activity = activity;
        this.listPendingMessages = listPendingMessages;
        this.title = title;
    }

    public void showDialog() {
        dialog = new Dialog(activity);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;

        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Both dimensions wrap the content instead of being derived from the screen width.
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater vi = activity.getLayoutInflater();
        View v = vi.inflate(R.layout.dialog_pending_messages, null, false);
        // initControls must run first because populateData needs listView.
        initControls(v);
        populateData();
        return v;
    }

    private void initControls(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        textView_header = (TextView) view.findViewById(R.id.textView_header);
        button_cancel = (Button) view.findViewById(R.id.button_cancel);
        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);

        populateTitle();

        button_cancel.setOnClickListener(this);
    }

    private void populateTitle() {
        //Setting the header title based on the size of the list.
        String headerTitle = "Alert";
        // With exactly one message the header is its title if that is non-empty, else "Alert". A
        // null list, an empty list, or two or more messages all give "Messages"; for example, a
        // size of 3 gives "Messages".
        if (listPendingMessages !=null && listPendingMessages.size() == 1) {
            Response_GCM_Message message = listPendingMessages.get(0);
            if (!TextUtils.isEmpty(message.title)) {
                headerTitle = message.title;
            }
        }else{
            headerTitle = "Messages";
        }
        textView_header.setText(headerTitle);
    }

    private void populateData() {

        //Adding data to the adapter
        adapter_pendingMessages = new Adapter_PendingMessages(activity, callBack, listPendingMessages);
        listView.setAdapter(adapter_pendingMessages);
    }

    @Override
    public void onClick(View v) {
        if (v == button_cancel) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object result, String callbackId, int type) {
        // callbackId must be non-null here. Any other ID is dropped, and forwarding does not
        // dismiss the dialog.
        if (callbackId.equals(AppConstants.CALLBACKID_PENDING_MESSAGES)) {
        	/** Pass this callback on to the caller */
            prevCallBack.notify(result, callbackId, type);
        }
    }
}
