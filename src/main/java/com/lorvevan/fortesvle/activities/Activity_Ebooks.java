/*
 * Lists ebooks in a vertical list under a navigation bar and a styled note. The views are wired in
 * onCreate in a fixed order and the list is fetched once there; pull-to-refresh repeats the same
 * request. Returning to the screen does not reload it. A successful response replaces the divider
 * and adapter, an empty result swaps the list for a no-records message, and an error only shows a
 * toast. The swipe spinner is stopped in all three cases.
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
import com.lorvevan.fortesvle.adapters.Adapter_Ebooks;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.resources.Request_GetEbooks;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.resources.Response_GetEbooks;
import com.lorvevan.fortesvle.models.response.resources.Response_GetEbooks_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_Ebooks extends BaseActivity implements INavBar, ICallBack {

    private String planning_view_type = "";
    /**
     * Overwritten by the intent extra in initNavbar before it is displayed.
     */
    private String navbar_title = "Ebooks";
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    private ICallBack iCallBack;
    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    private Adapter_Ebooks adapter;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    private TextView textView_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebooks);
        // The order matters. init must set activity and iCallBack before populateData uses them,
        // and swipeContainer must exist before doGetEbooksCall because every callback calls
        // hideRefreshing on it.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        doGetEbooksCall(true);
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
        textView_note = findViewById(R.id.textView_note);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Utils styles the note text; activity is already set because init ran first.
        Utils.setSpanText(activity, textView_note);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Same request as the initial load, but with isLoading false instead of true.
                doGetEbooksCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A fresh divider and adapter are created on every successful load. removeDecoration has
     * already detached the previous divider, so only one divider is drawn.
     */
    private void populateData(List<Response_GetEbooks_Data> dataList) {
        dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_Ebooks(activity, iCallBack, dataList);
        recyclerView.setAdapter(adapter);
    }

    private void doGetEbooksCall(boolean isLoading) {
        // The factory builds the request with no per-call arguments, so a refresh sends the same
        // request as the first load.
        Request_GetEbooks request = RequestJsonFactory.getInstance(activity).populateGetEbooks();
        ApiManager.getInstance(activity, context).GetEbooks(request, isLoading, new INetworkCallBack() {
            @Override
            public void onResponse(Object obj, String message) {
                // Without this removal, each pull-to-refresh would add another divider on top of
                // the old one.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                // The cast assumes the success object is a Response_GetEbooks; its data list goes
                // directly into the new adapter.
                Response_GetEbooks response = (Response_GetEbooks) obj;
                populateData(response.data);
            }

            @Override
            public void noDataAvailable(Object obj, String message) {
                // Only visibility changes; any earlier adapter stays attached to the hidden list.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object obj, String message) {
                // List visibility is untouched, so whatever was shown before stays behind the
                // toast.
                hideRefreshing();
                Response_Error error = (Response_Error) obj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The field is still null on the first load, when no divider has been added yet.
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
     * Item taps that the adapter reports through iCallBack have no effect on this screen.
     */
    @Override
    public void notify(Object obj, String callbackId, int itemId) {
    }
}
