/*
 * Loads bus details once on launch and shows them as pages in a ViewPager linked to a TabLayout.
 * onCreate sets the header from the Intent extra, finds the tabs and no-records label, and sends
 * the request with a progress dialog. On success, populateData finds the pager, builds
 * ViewPagerAdapter_BusAttendance from the whole response and attaches the tabs. On error, the
 * message from the Response_Error appears in a toast.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_BusAttendance;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusDetails;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

public class Activity_BusDetails extends BaseActivity implements INavBar, ICallBack{

    private AppCompatActivity activity;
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
     * Overwritten by the Intent extra in initNavbar before the header is set, so this initial text
     * is never shown.
     */
    private String navbar_title = "Bus Details";
    private ViewPagerAdapter_BusAttendance viewPagerAdapter;
    private StickyHeadersItemDecoration headersItemDecoration;
    private DividerItemDecoration dividerItemDecoration;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_details);

        // init must run before doGetBusDetailsCall, because the request and ApiManager both take
        // the activity field it assigns.
        init();
        initNavbar();
        initControls();
        // The request runs once with a progress dialog; this screen has no refresh path to call it
        // again.
        doGetBusDetailsCall(true);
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
        tabLayout = findViewById(R.id.sliding_tabs);
    }

    // Bind data to controls
    private void populateData(Response_GetBusDetails response) {
        // The pager is looked up only here, once a response arrives, so the viewPager field stays
        // null until the first successful load.
        viewPager = findViewById(R.id.viewpager);
        viewPagerAdapter = new ViewPagerAdapter_BusAttendance(activity, getSupportFragmentManager(), response);

        // The offscreen limit equals the size of the response's Tabs list, so built pages stay in
        // memory while swiping. For example, 3 tabs give a limit of 3.
        viewPager.setOffscreenPageLimit(response.Tabs.size());
        viewPager.setAdapter(viewPagerAdapter);
        // TabLayout reads its tabs from the pager's adapter, so it is linked only after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void doGetBusDetailsCall(boolean showProgressDialog) {
        // Request_GetBusDetails
        Request_GetBusDetails request = RequestJsonFactory.getInstance(activity).populateGetBusDetails();

        // API Call
        ApiManager.getInstance(activity, context).GetBusDetails(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Success binds the data without touching visibility; the no-records label keeps
                // whatever state the layout gives it.
                Response_GetBusDetails data = (Response_GetBusDetails) response;
                populateData(data);
            }

            // An empty result leaves the screen as laid out, with no adapter ever set on the
            // pager.
            @Override
            public void noDataAvailable(Object error, String message) {

            }

            @Override
            public void onError(Object error, String message) {
                // The cast requires ApiManager to deliver a Response_Error to onError; its
                // error_message is shown as a short toast.
                Response_Error response_error = (Response_Error) error;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Row callbacks passed through ICallBack are received but ignored on this screen.
     */
    @Override
    public void notify(Object object, String callBackCode, int position) {

    }

    /**
     * Navigation bar events are accepted to satisfy INavBar but trigger nothing here.
     */
    @Override
    public void notifyNavBar(Object object, String callBackCode, int position) {
    }
}
