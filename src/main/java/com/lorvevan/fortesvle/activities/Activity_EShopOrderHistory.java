/*
 * Shows the signed-in user's EShop order history as a vertical list with sticky date headers and
 * dividers, and opens the cart screen for a tapped order. onCreate only wires the views, in a
 * fixed order. The fetch itself runs in onResume, so the list reloads every time the screen comes
 * back to the foreground, and pull-to-refresh sends the same request. Each successful response
 * strips the previous item decorations, then rebuilds the adapter and the header decoration from
 * the new data and attaches them again. Every network outcome stops the swipe spinner, but only
 * success and no-data change whether the list or the empty message is visible.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lorvevan.fortesvle.adapters.AdapterHeader_EShopOrderHistory;
import com.lorvevan.fortesvle.adapters.Adapter_EShopOrderHistory;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopOrderHistory;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopOrderHistory;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopOrderHistory_Data;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Activity_EShopOrderHistory extends BaseActivity implements INavBar, ICallBack {

    /**
     * Default text only; initNavbar replaces it with the intent extra before anything is
     * displayed.
     */
    private String navbar_title = "EShop Order History";
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    private ICallBack iCallBack;
    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    private Adapter_EShopOrderHistory adapter;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Kept in fields so the next successful load can remove exactly these instances before adding
     * fresh ones.
     */
    private StickyHeadersItemDecoration headersItemDecoration;
    private TextView textview_noRecordsFound;

    /**
     * init must run first because populateData later reads activity and iCallBack.
     * addPullToRefresh must run before any network callback because hideRefreshing uses
     * swipeContainer. No data is requested here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eshop_order_history);
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
    }

    private void init() {
        activity = this;
        context = this;
        // The adapter is given this callback, so item taps come back through notify below.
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
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Sends the same request as onResume, but with isLoading set to false instead of
                // true.
                doGetEShopOrderHistoryCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new adapter over the response list and pairs it with a sticky-header decoration
     * whose header adapter reads the header strings filled in by getSortedDataList. The header
     * decoration is added before the divider, and the adapter is set last.
     */
    private void populateData(List<Response_GetEShopOrderHistory_Data> dataList) {
        adapter = new Adapter_EShopOrderHistory(activity, iCallBack, dataList);
        getSortedDataList(dataList);

        headersItemDecoration = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(new AdapterHeader_EShopOrderHistory(getSortedDataList(dataList)))
                .build();

        dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(headersItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void doGetEShopOrderHistoryCall(boolean isLoading) {
        // The request carries the stored user's Token and the order-history action constant, so
        // the credentials must be in place before the screen resumes.
        Request_GetEShopOrderHistory request = RequestJsonFactory.getInstance(activity).populateGetEShopOrderHistory(AppConstants.getUserCredentials().Token, AppConstants.ACTION_ESHOP_ORDER_HISTORY);
        ApiManager.getInstance(activity, context).GetEShopOrderHistory(request, isLoading, new INetworkCallBack() {
            @Override
            public void onResponse(Object obj, String message) {
                // This removal matters because populateData adds new decorations on every success;
                // without it, each refresh would stack another divider and header layer.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                // The cast assumes ApiManager hands over a Response_GetEShopOrderHistory on
                // success. Its data goes straight to populateData, where getSortedDataList calls
                // size() on it.
                Response_GetEShopOrderHistory response = (Response_GetEShopOrderHistory) obj;
                populateData(response.data);
            }

            @Override
            public void noDataAvailable(Object obj, String message) {
                // Only visibility changes; the previous adapter and decorations stay attached to
                // the hidden list.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object obj, String message) {
                // List visibility is left as it was, so any earlier data stays on screen behind
                // the toast.
                hideRefreshing();
                Response_Error error = (Response_Error) obj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Walks dataList in order and stores in each item's header the string DateTimeUtil derives
     * from ORDERDATE, passing dd-MMM-yyyy as both patterns. The returned list holds those same
     * objects in their original order. For example, three input items give three entries whose
     * header fields are also set as seen through dataList, and an empty input gives an empty list.
     */
    private ArrayList<Response_GetEShopOrderHistory_Data> getSortedDataList(List<Response_GetEShopOrderHistory_Data> dataList) {
        ArrayList<Response_GetEShopOrderHistory_Data> sortedDataList = new ArrayList<Response_GetEShopOrderHistory_Data>();
        int count = dataList.size();

        int i = 0;
        while (i < count) {
            Response_GetEShopOrderHistory_Data dataItem = dataList.get(i);
            dataItem.header = DateTimeUtil.getRelativeStringFromDate(dataItem.ORDERDATE, new SimpleDateFormat("dd-MMM-yyyy"), new SimpleDateFormat("dd-MMM-yyyy"));
            sortedDataList.add(dataItem);
            i++;
        }

        return sortedDataList;
    }

    /**
     * The null checks cover the first load, when no decorations have been created yet.
     */
    private void removeDecoration() {
        if (headersItemDecoration != null) {
            recyclerView.removeItemDecoration(headersItemDecoration);
        }
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * true shows only the empty message and false shows only the list, so after any call exactly
     * one of the two is visible.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the history whenever the user returns,
        // for example after leaving the cart screen opened from notify.
        doGetEShopOrderHistoryCall(true);
    }

    /**
     * Navigation bar callbacks are accepted and ignored.
     */
    @Override
    public void notifyNavBar(Object obj, String callbackId, int itemId) {
    }

    /**
     * Handles an item tap from the adapter whatever the callbackId is. obj must be a
     * Response_GetEShopOrderHistory_Data; its ORDERID goes to the cart screen as the batch id
     * extra, together with the cart title.
     */
    @Override
    public void notify(Object obj, String callbackId, int itemId) {
        Response_GetEShopOrderHistory_Data data = (Response_GetEShopOrderHistory_Data) obj;
        Intent intent = new Intent(activity, Activity_EShopCart.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, AppConstants.INTENT_TITLE_CART);
        intent.putExtra(AppConstants.INTENT_EXTRA_BATCH_ID, data.ORDERID);
        startActivity(intent);
    }
}
