/*
 * Shows the user's planned absence history in swipeable tabs and lets them tick entries and delete
 * them. On creation it wires up the navigation bar and buttons, then fetches the history. A
 * successful response is cached in a field and handed to a pager adapter, which builds one page
 * per tab. showDeleteLayout, given the entry list, swaps the navigation bar for a delete bar while
 * any entry is ticked. Delete asks for confirmation, sends the ticked detail ids as one
 * comma-separated string and refetches on success, while the tick button clears every tick and
 * rebuilds the pager from the cached response.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_AbsenceHistory;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.absence.Request_DeleteAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_AbsenceHistory extends FragmentActivity implements INavBar,ICallBack,View.OnClickListener,TabLayout.OnTabSelectedListener {

    private ViewPagerAdapter_AbsenceHistory viewPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private FragmentActivity activity;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    /**
     * Default title only; initNavbar replaces it with the intent extra, which is null when the
     * launching intent omits that extra.
     */
    private String navbar_title = "Planned Absence History";
    private Context context;

    ArrayList<Response_IdDesc>menuArray;
    private String type;
    //controls
    private TextView textview_noRecordsFound;
    private RelativeLayout relativeLayout_deleteAbsence;
    private Button button_tick;
    private Button button_delete;
    private View_NavigationBar viewNavigationBar;
    /**
     * Entries last passed to showDeleteLayout; deleteAbsence reads their tick flags from this
     * list.
     */
    List<Response_GetAbsenceHistory_Data>deleteList;

    /**
     * Last successful history response, reused by tickButtonPressed to rebuild the pager without a
     * new request.
     */
    private Response_GetAbsenceHistory response;
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absence_history);
        init();
        initNavbar();
        initControls();
        // Runs last because its callbacks use the pager, tab layout and no-records text found in
        // initControls.
        doGetAbsenceHistoryCall(true);
    }

    private void init()
    {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar)findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this,iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls()
    {
        textview_noRecordsFound = (TextView)findViewById(R.id.textview_noRecordsFound);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout)findViewById(R.id.sliding_tabs);
        relativeLayout_deleteAbsence = (RelativeLayout)findViewById(R.id.relativeLayout_deleteAbsence);
        button_tick = (Button) findViewById(R.id.button_tick);
        button_delete = (Button) findViewById(R.id.button_delete);
        button_tick.setOnClickListener(this);
        button_delete.setOnClickListener(this);
    }

    private void populateData(Response_GetAbsenceHistory response)
    {
        viewPagerAdapter = new ViewPagerAdapter_AbsenceHistory(activity, getSupportFragmentManager(),response.tab,this.response);
        // Keeps every tab page alive off screen, so swiping between tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(response.tab.size());
        viewPager.setAdapter(viewPagerAdapter);
        // Tab titles come from the adapter once the pager is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Stores the list for deleteAbsence, then shows the delete bar if at least one entry is ticked
     * and restores the navigation bar otherwise.
     */
    public void showDeleteLayout(List<Response_GetAbsenceHistory_Data> deleteList)
    {
        this.deleteList = deleteList;
        int checkedCount = 0;
        for (int i = 0; i < this.deleteList.size(); i++) {
            if(this.deleteList.get(i).checkBoxSelected)
            {
                checkedCount++;
                // Only whether a tick exists matters, so the count stops at 1; with no ticked
                // entry it stays 0 and the delete bar is hidden.
                break;
            }
        }
        if(checkedCount >0)
        {
            hideDeleteAbsenceBar(false);
        }
        else
        {
            hideDeleteAbsenceBar(true);
        }
    }

    /**
     * Leaves delete mode by restoring the navigation bar, unticking every entry and rebuilding the
     * pager from the last fetched response.
     */
    public void tickButtonPressed()
    {
        hideDeleteAbsenceBar(true);
        // Either list may be null in the response and is then skipped; flags are cleared in place
        // on the cached objects, so the rebuilt pages show no ticks.
        for (List<Response_GetAbsenceHistory_Data> list : Arrays.asList(response.school_absence, response.bus_absence)) {
            if (list != null)
                for (Response_GetAbsenceHistory_Data data : list)
                    data.checkBoxSelected = false;
        }
        populateData(this.response);
    }

    /**
     * After this call exactly one of the two bars is visible: true shows the navigation bar, false
     * shows the delete bar.
     */
    private void hideDeleteAbsenceBar(boolean hide)
    {
        if(hide)
        {
            viewNavigationBar.setVisibility(View.VISIBLE);
            relativeLayout_deleteAbsence.setVisibility(View.GONE);
        }
        else
        {
            viewNavigationBar.setVisibility(View.GONE);
            relativeLayout_deleteAbsence.setVisibility(View.VISIBLE);
        }
    }

    public void deleteButtonPressed()
    {
        showAlertDialog();
    }
    /**
     * Appends each ticked entry's detail id followed by a comma, so ids 12 and 15 give "12,15,",
     * then drops the last character to send "12,15".
     */
    public void deleteAbsence()
    {
        String save_detailIds = "";
        for (int i = 0; i < deleteList.size(); i++) {
            Response_GetAbsenceHistory_Data response_periodWise_data = deleteList.get(i);
            if(response_periodWise_data.checkBoxSelected)
            {
                save_detailIds = String.format("%s%s,",save_detailIds,response_periodWise_data.detail_id);
                // Overwritten for each ticked entry, so the request carries the type of the last
                // ticked one.
                type = response_periodWise_data.type;
            }
        }
        doDeleteAbsenceCall(save_detailIds.substring(0,save_detailIds.length()-1));
    }
    /**
     * The dialog cannot be cancelled, so the user must choose; only Yes goes on to deleteAbsence.
     */
    private void showAlertDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setTitle("Confirm!").setMessage("Are you sure you want to delete?").setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAbsence();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    //Calls
    private void doGetAbsenceHistoryCall(boolean showLoader)
    {
        // The factory builds the whole request body; this screen passes no values of its own.
        Request_GetAbsenceHistory requestModel = RequestJsonFactory.getInstance(activity).populateGetAbsenceHistory();
        ApiManager.getInstance(activity,context).GetAbsenceHistory(requestModel, showLoader, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String message) {
                hideListView(false);
                // Cached so that tickButtonPressed can rebuild the pager later.
                response = (Response_GetAbsenceHistory)object;
                populateData(response);
            }

            @Override
            public void noDataAvailable(Object object, String message) {
                // No data hides the pager and shows the no-records text instead.
                hideListView(true);
            }

            @Override
            public void onError(Object object, String message) {
                // Errors only show a toast and leave the current pages and the cached response as
                // they were.
                Response_Error response_error = (Response_Error)object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void doDeleteAbsenceCall(String detail_id)
    {
        Request_DeleteAbsence requestModel = RequestJsonFactory.getInstance(activity).populateDeleteAbsence(detail_id,type);
        ApiManager.getInstance(activity,context).DeleteAbsence(requestModel, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String message) {
                // The server message is shown whether or not the delete succeeded.
                Response_Save response_save = (Response_Save)object;
                Toast.makeText(context,response_save.message,Toast.LENGTH_SHORT).show();
                // Only a saved flag equal to KEY_1 counts as success: the pager returns to the
                // first tab, delete mode ends, and the history is fetched again so the deleted
                // entries drop out.
                if(response_save.is_saved.equals(AppConstants.KEY_1))
                {
                    viewPager.setCurrentItem(0);
                    hideDeleteAbsenceBar(true);
                    doGetAbsenceHistoryCall(true);
                }
            }


            @Override
            public void onError(Object object, String message) {
                Response_Error response_error = (Response_Error)object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String message) {

            }
        });
    }

    /**
     * true shows the no-records text in place of the pager; false reverses that.
     */
    private void hideListView(boolean hide)
    {
        if(hide)
        {
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else
        {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    //callbacks
    @Override
    public void notifyNavBar(Object object, String message, int type) {

    }

    @Override
    public void notify(Object object, String message, int type) {

    }
    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so they are told apart by reference.
        if(view == button_tick)
        {
            tickButtonPressed();
        }
        else if(view == button_delete)
        {
            deleteButtonPressed();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Shows the selected tab's title as a short toast.
        Toast.makeText(context,tab.getText(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
