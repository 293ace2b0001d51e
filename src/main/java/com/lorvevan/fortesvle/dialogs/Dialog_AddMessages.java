/*
 * Builds a title-less popup from the dialog_planning_menu layout, puts the given title in its
 * header, and fills its list with the given menu items through Adapter_AddMessagesDialog. When the
 * items are null or empty, a no-records text is shown instead. The popup passes itself to the
 * adapter as the callback, so a pick arrives at notify. notify then closes the popup and forwards
 * the pick unchanged to the caller's callback. Call showDialog after construction, because onClick
 * and notify use the dialog it creates.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_AddMessagesDialog;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo_Menus;

import java.util.List;

/**
 * Popup that lists the help menu items under a title for starting a new message. A pick is
 * passed on to the caller and closes the popup.
 */
public class Dialog_AddMessages implements View.OnClickListener, ICallBack {
    /**
     * The caller's callback, which receives the picked item after the popup has closed.
     */
    private ICallBack prevCallBack;
    Dialog dialog;
    /**
     * This is always this instance; it is handed to the adapter so that item picks come back
     * through notify.
     */
    ICallBack callBack;
    Adapter_AddMessagesDialog adapter_addMessagesDialog;
    private Activity activity;
    private ListView listView;
    private TextView textview_noRecordsFound;
    private TextView textView_header;
    private Button button_cancel;
    private String title;

    List<Response_GetDashboardInfo_MenuInfo_Menus> menuItems;

    public Dialog_AddMessages(Activity activity, ICallBack prevCallBack, List<Response_GetDashboardInfo_MenuInfo_Menus> menuItems,
                              String title) {
        this.prevCallBack = prevCallBack;
        this.callBack = this;
        this.activity = activity;
        this.menuItems = menuItems;
        this.title = title;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        // requestFeature must come before setContentView, because Android refuses window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getContentView());
        // A transparent window background drops the default dialog frame, so only the inflated
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogview = layoutInflater.inflate(R.layout.dialog_planning_menu, null, false);
        // initControls must run before populateData, because populateData uses the list and the
        // no-records text that initControls looks up.
        initControls(dialogview);
        populateData();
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

    private void populateData() {
        // The help list is absent when the caller had none to pass.
        if (menuItems != null && menuItems.size() > 0) {
            hideListView(false);
            adapter_addMessagesDialog = new Adapter_AddMessagesDialog(activity, callBack, menuItems);
            listView.setAdapter(adapter_addMessagesDialog);
        } else {
            hideListView(true);
        }
    }

    /**
     * true shows only the no-records text and false shows only the list, so exactly one of the two
     * is visible after each call.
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
        // The cancel button is the only view given this listener; the identity check keeps other
        // views from closing the popup.
        if( view == button_cancel ) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object object, String callbackId, int placeHolder) {
        // Notifications with any other id are ignored and the popup stays open.
        if( callbackId.equals(AppConstants.CALLBACKID_DIALOG_MENU) ) {
            // The popup is dismissed before forwarding, so it is already closed when the caller
            // reacts to the pick.
            dialog.dismiss();
            prevCallBack.notify(object, callbackId, placeHolder );
        }
    }

}
