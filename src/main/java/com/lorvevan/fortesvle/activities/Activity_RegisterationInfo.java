/*
 * Loads registration information from the server and lists it in a vertical RecyclerView with
 * pull-to-refresh. The first load shows a progress dialog, while swipe refreshes rely on the swipe
 * spinner instead. Each network outcome stops the spinner. A successful result swaps in a fresh
 * adapter and divider, an empty result swaps the list for a no-records message, and an error shows
 * a toast but keeps whatever list is already on screen.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_RegistrationInfo;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.registeration_info.Request_GetRegistrationInfo;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.registeration_info.Response_GetRegisterationInfo;
import com.lorvevan.fortesvle.models.response.registeration_info.Response_GetRegisterationInfo_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_RegisterationInfo extends BaseActivity implements
        INavBar, ICallBack {

    /**
     * This default is replaced in initNavbar() by the title passed in the intent.
     */
    private String navbar_title = "Registeration Info";
    private Activity activity;
    private Context context;
    //navigation bar
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    // controls
    private Adapter_RegistrationInfo adapter;
    /**
     * Kept as a field so the next successful load can remove it before a new one is added; without
     * that, every refresh would stack another divider under each row.
     */
    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView recyclerView;
    //pull to refresh
    private SwipeRefreshLayout swipeContainer;
    //callback
    private ICallBack iCallBack;
    // textviews
    private TextView textview_noRecordsFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addPullToRefresh() must run before the first call because every network callback calls
        // hideRefreshing(), which needs swipeContainer to be set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration_info);

        // INIT
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        //Get Registration info
        doGetRegisterationInfoCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {

        // INIT NAVIGATION BAR
        iNavBar = this;
        // The header shows whatever title the caller supplies, replacing the default set on the
        // field.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is declared because row changes do not resize the RecyclerView itself, which
        // lets the layout skip remeasuring it.
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        // LookUp the swipe container view
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the network callbacks stop the refreshing indicator
                doGetRegisterationInfoCall(false);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }


    /**
     * Called once per successful response: it attaches a new divider and a new adapter instead of
     * updating the old ones, so it relies on removeDecoration() having run first.
     */
    private void populateData(List<Response_GetRegisterationInfo_Data> list) {

        // divider
        dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // ADAPTER
        adapter = new Adapter_RegistrationInfo(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    //=============================================================================================
    //====================================== SERVICE CALL =========================================
    //=============================================================================================

    private void doGetRegisterationInfoCall(boolean shouldShowProgressDialog) {
        Request_GetRegistrationInfo requestObject
                = RequestJsonFactory.getInstance(activity)
                .populateGetRegistrationInfo();

        ApiManager
                .getInstance(activity, context)
                .GetRegisterationInfo(
                        requestObject,
                        shouldShowProgressDialog,
                        new INetworkCallBack() {

                            @Override
                            public void onResponse(Object responseObject, String url) {

                                // Order matters: the old divider is removed before populateData
                                // adds a new one, and the list is made visible again in case an
                                // earlier empty result had hidden it.
                                removeDecoration();
                                hideListView(false);
                                hideRefreshing();
                                Response_GetRegisterationInfo response = (Response_GetRegisterationInfo) responseObject;

                                populateData(response.data);
                            }

                            @Override
                            public void onError(Object responseObject, String url) {

                                // On error the current list and visibility stay as they were; only
                                // the spinner is stopped and the message is shown.
                                hideRefreshing();
                                Response_Error response = (Response_Error) responseObject;

                                Toast.makeText(activity, response.error_message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void noDataAvailable(Object responseObject, String url) {
                                // An empty result hides the list and shows the no-records text;
                                // the old adapter is not cleared, so it reappears on the next
                                // successful load.
                                hideListView(true);
                                hideRefreshing();
                            }
                        });
    }

    //=============================================================================================
    //======================================= CONTROL EVENTS ======================================
    //=============================================================================================

    @Override
    public void notifyNavBar(Object object, String source, int callback_source) {

        // navbar callback
    }

    @Override
    public void notify(Object object, String source, int callback_source) {

        // callback
    }

    //=============================================================================================
    //===================================== CUSTOM METHODS ========================================
    //=============================================================================================

    private void removeDecoration() {
        // Null before the first successful load, when there is nothing to remove.
        if (dividerItemDecoration != null)
            recyclerView.removeItemDecoration(dividerItemDecoration);
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * The list and the no-records text are always toggled as a pair, so exactly one of them is
     * visible.
     */
    private void hideListView(boolean shouldHide) {
        if (shouldHide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

}
