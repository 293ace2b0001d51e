/*
 * Fetches attendance once on launch and shows it as swipeable pages in a ViewPager linked to a
 * TabLayout. onCreate takes the header title from the Intent, finds the pager, tabs and no-records
 * label, then sends the request with a progress dialog. A successful response is handed whole to
 * ViewPagerAdapter_Attendance, which supplies the pages. An empty result swaps the pager for the
 * label, and an error only shows a toast.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_Attendance;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.attendance.Request_GetAttendance;
import com.lorvevan.fortesvle.models.response.attendance.Response_GetAttendance;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Extends FragmentActivity directly, so getSupportFragmentManager is available to host the
 * attendance pages as fragments.
 */
public class Activity_Attendance extends FragmentActivity implements INavBar, ICallBack{

    private FragmentActivity activity;
    private Context context;

    // Callbacks
    private ICallBack iCallBack;
    private INavBar iNavBar;

    //region controls
    private View_NavigationBar viewNavigationBar;
    private TextView textview_noRecordsFound;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Replaced by the Intent extra in initNavbar before reaching the header, so this initial text
     * is not displayed.
     */
    private String navbar_title = "Attendance";
    private ViewPagerAdapter_Attendance viewPagerAdapter;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        // The order matters: init sets activity before doGetAttendanceCall passes it to
        // RequestJsonFactory and ApiManager, and initControls must find the views before any
        // callback touches them.
        init();
        initNavbar();
        initControls();
        doGetAttendanceCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound  = (TextView) findViewById(R.id.textview_noRecordsFound);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
    }

    // Bind data to controls
    private void populateData(Response_GetAttendance response) {
        // The adapter receives the whole response and builds its pages from it, using the support
        // fragment manager to host them.
        viewPagerAdapter = new ViewPagerAdapter_Attendance(activity, getSupportFragmentManager(), response);

        // The offscreen limit equals the number of data entries, so pages are kept alive instead
        // of being destroyed and rebuilt while swiping. For example, 4 entries give a limit of 4.
        viewPager.setOffscreenPageLimit(response.data.size());
        viewPager.setAdapter(viewPagerAdapter);
        // TabLayout takes its tabs from the pager's adapter, so the adapter has to be set on the
        // pager before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void doGetAttendanceCall(boolean showProgressDialog) {
        // Request_GetAttendance
        Request_GetAttendance request = RequestJsonFactory.getInstance(activity).populateGetAttendance();

        // API Call
        ApiManager.getInstance(activity, context).GetAttendance(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Shows the pager and hides the label before binding, which undoes an earlier
                // empty state.
                hideListView(false);
                Response_GetAttendance data = (Response_GetAttendance) response;
                populateData(data);
            }

            @Override
            public void noDataAvailable(Object error, String message) {
                // With no data, the pager is hidden and only the no-records label stays on screen.
                hideListView(true);
            }

            @Override
            public void onError(Object error, String message) {
                // The cast requires ApiManager to pass a Response_Error here. Visibility is left
                // unchanged, and only the message is shown.
                Response_Error response_error = (Response_Error) error;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //region Helper methods
    private void hideListView(boolean noRecords) {
        if(noRecords){
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    @Override
    public void notify(Object object, String callBackCode, int position) {

    }

    /**
     * Row and navigation bar callbacks are received here but not acted on.
     */
    @Override
    public void notifyNavBar(Object object, String callBackCode, int position) {
    }
}
