/*
 * Shows the fee items returned by the fees-info request as a vertical list. A tapped item's file
 * opens in the web view screen, and a button opens the re-enrolment screen. onCreate wires the
 * views in a fixed order and fetches once, and pull-to-refresh sends the same request again. On
 * success the old divider is removed and a new divider and adapter are attached; no data swaps the
 * list for a no-records message; an error shows a long toast. Every outcome stops the swipe
 * spinner.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_GetFeesInfo;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.fees_info.Request_GetFeesInfo;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.fees_info.Response_GetFeesInfo;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_FeesInfo extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {

    private String planning_view_type = "";
    /**
     * Replaced by the intent extra in initNavbar before it is displayed.
     */
    private String navbar_title = "Fees";
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    private ICallBack iCallBack;
    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    private Adapter_GetFeesInfo adapter;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    private TextView textView_note;
    /**
     * Compared by identity in onClick to recognise taps on the re-enrolment button.
     */
    private Button button_payReenrolmentFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_info);
        // init sets activity and iCallBack, which initControls and populateData use.
        // addPullToRefresh must create swipeContainer before the fetch because every callback
        // calls hideRefreshing.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        doGetVleReportsCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        button_payReenrolmentFee = findViewById(R.id.button_reenrol);
        textView_note = findViewById(R.id.textView_note);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // The activity itself is the click listener, so clicks on this button arrive in onClick.
        button_payReenrolmentFee.setOnClickListener(this);
        Utils.setSpanText(activity, textView_note);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Same fees-info request as onCreate, but with isLoading false instead of true.
                doGetVleReportsCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Passing iCallBack lets the adapter report item taps to notify.
     */
    private void populateData(List<Response_IdDesc> dataList) {
        dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_GetFeesInfo(activity, iCallBack, dataList);
        recyclerView.setAdapter(adapter);
    }

    private void doGetVleReportsCall(boolean isLoading) {
        // The factory builds the request with no arguments, so each refresh sends the same
        // request.
        Request_GetFeesInfo request = RequestJsonFactory.getInstance(activity).populateGetFeesInfo();
        ApiManager.getInstance(activity, context).GetFeesInfo(request, isLoading, new INetworkCallBack() {
            @Override
            public void onResponse(Object obj, String message) {
                // Detaching the previous divider before populateData adds a new one keeps a single
                // divider after repeated refreshes.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                // The cast assumes the success object is a Response_GetFeesInfo; its list of
                // Response_IdDesc items goes straight to the adapter.
                Response_GetFeesInfo response = (Response_GetFeesInfo) obj;
                populateData(response.data);
            }

            @Override
            public void noDataAvailable(Object obj, String message) {
                // Only visibility changes; the earlier adapter remains attached to the hidden
                // list.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object obj, String message) {
                // List visibility is left unchanged, so earlier items stay visible behind the long
                // toast.
                hideRefreshing();
                Response_Error error = (Response_Error) obj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The field is null before the first successful load, hence the check.
     */
    private void removeDecoration() {
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * true shows only the empty message and false shows only the list.
     */
    private void hideListView(boolean status) {
        if (status == true) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigation bar callbacks are accepted and ignored.
     */
    @Override
    public void notifyNavBar(Object obj, String callbackId, int itemId) {
    }

    /**
     * Acts only when callbackId equals CALLBACKID_FEES_INFO; other ids from the adapter are
     * ignored. The item's FILE_PATH is sent to Activity_WebView as the web view URL extra, with a
     * fixed "Fees" title and both the from-string and back-enabled flags set to false.
     */
    @Override
    public void notify(Object obj, String callbackId, int itemId) {
        if (callbackId.equals(AppConstants.CALLBACKID_FEES_INFO)) {
            Response_IdDesc data = (Response_IdDesc) obj;
            Intent intent = new Intent(activity, Activity_WebView.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Fees");
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, data.FILE_PATH);
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_FROM_STRING, false);
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED, false);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the re-enrolment button is handled; any other view that reaches here does nothing.
        if (v == button_payReenrolmentFee) {
            Intent intent = new Intent(activity, Activity_ReEnrollment.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, AppConstants.TITLE_RE_ENROL);
            startActivity(intent);
        }
    }
}
