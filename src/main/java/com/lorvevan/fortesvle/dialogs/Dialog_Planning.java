/*
 * Shows a pop-up list of menu items under a caller-supplied title, or a no-records message when
 * the list is empty. showDialog creates the Dialog, then getContentView inflates the layout and
 * wires the views before populateData attaches the adapter. The cancel button dismisses the
 * dialog. The adapter reports item events back through this object's notify, which passes only
 * menu-callback events on to the caller's ICallBack.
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
import com.lorvevan.fortesvle.adapters.Adapter_PlanningMenu;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.misc.Model_MenuItem;

import java.io.Serializable;
import java.util.List;

public class Dialog_Planning implements View.OnClickListener, Serializable, ICallBack {
    /**
     * The caller's listener; it receives only the events that notify lets through.
     */
    private ICallBack prevCallBack;
    private int windowWidth;
    Dialog dialog;
    ICallBack callBack;
    Adapter_PlanningMenu adapter_planningMenu;
    private FragmentActivity activity;
    private ListView listView;
    private TextView textview_noRecordsFound;
    private TextView textView_header;
    private Button button_cancel;
    private String title;

    List<Model_MenuItem> menuItems;

    public Dialog_Planning(FragmentActivity activity, ICallBack prevCallBack, List<Model_MenuItem> menuItems,
                           String title) {
        this.prevCallBack = prevCallBack;
        // The adapter is given this object rather than prevCallBack, so every item event passes
        // through the filter in notify first.
        this.callBack = this;
        this.activity = activity;
        this.menuItems = menuItems;
        this.title = title;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Android accepts window features only before content is added, so this request must stay
        // ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        windowWidth = displaymetrics.widthPixels;

        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes the window to its inflated content rather than to the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogview = layoutInflater.inflate(R.layout.dialog_planning_menu, null, false);
        initControls(dialogview);
        // Runs after initControls because it uses listView and textview_noRecordsFound, which are
        // null until they are looked up there.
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
        // An empty list shows the no-records text instead. A null list would throw a
        // NullPointerException here, so callers must pass a list.
        if (menuItems.size() > 0) {
            hideListView(false);
            adapter_planningMenu = new Adapter_PlanningMenu(activity, callBack, menuItems);
            listView.setAdapter(adapter_planningMenu);
        } else {
            hideListView(true);
        }
    }

    /**
     * true means there is nothing to show, so the list is set to GONE and the message is shown.
     * false does the reverse, so only one of the two views is visible at a time.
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
        // Compared by reference, since the cancel button is the only view registered with this
        // listener.
        if( view == button_cancel ) {
            dialog.dismiss();
        }
    }

    @Override
    public void notify(Object object, String callbackId, int placeHolder) {
        // Events with any other callback id are dropped. The dialog is not dismissed after
        // forwarding, so it stays open until cancel is pressed.
        if( callbackId.equals(AppConstants.CALLBACKID_DIALOG_MENU) ) {
            prevCallBack.notify(object, callbackId, placeHolder );
        }
    }

}
