/*
 * Shows a list of online resources fetched from the server, grouped under sticky section headers,
 * and opens a tapped entry in Activity_WebView. onCreate looks up the views and attaches the
 * pull-to-refresh listener, then requests data through ApiManager. The INetworkCallBack then does
 * one of three things: it rebuilds the RecyclerView's adapter and decorations, switches to the
 * no-records text, or shows the error message in a toast. Rows report taps back through this
 * activity's ICallBack.notify, which forwards the tapped item's text and URL. The views are looked
 * up before the first request is made, so the callbacks can rely on them.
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
import com.lorvevan.fortesvle.adapters.AdapterHeader_SuggestedOnlineResources;
import com.lorvevan.fortesvle.adapters.Adapter_OnlineResources;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.SimpleSectionedRecyclerViewAdapter;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.resources.Request_GetOnlineResources;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.resources.Response_GetOnlineResources;
import com.lorvevan.fortesvle.models.response.resources.Response_GetOnlineResources_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;

public class Activity_SuggestedOnlineResources extends BaseActivity implements INavBar,ICallBack {
    private Activity activity;
    private Context context;

    //Call back
    private INavBar iNavBar;
    private ICallBack iCallBack;

    //NavBar
    private String navbar_title = "Suggested Online Resources";
    private View_NavigationBar viewNavigationBar;

    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Held so the next successful response can remove it before a fresh one is added; it stays
     * null until the first response arrives.
     */
    private StickyHeadersItemDecoration headersItemDecoration;
    private DividerItemDecoration dividerItemDecoration;
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<SimpleSectionedRecyclerViewAdapter.Section>();

    private Adapter_OnlineResources adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_online_resources);
        // init must run first: initNavbar passes activity to the nav bar, and populateData relies
        // on activity, context and iCallBack being set.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // The loader is shown only for this first load; pull-to-refresh passes false and relies on
        // the swipe spinner instead.
        doSuggestedOnlineResourcesCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    //Initialize navbar
    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        // Registers this activity as the nav bar's INavBar receiver, but notifyNavBar below has an
        // empty body, so nav bar events are ignored.
        viewNavigationBar.setCallback(activity,iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the same request without the loader; each of the three callback outcomes
                // calls hideRefreshing, which stops this spinner.
                doSuggestedOnlineResourcesCall(false);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new adapter and a new sticky-header decoration from the same data list, so header
     * positions line up with rows. The old decorations must already be removed, or each refresh
     * would stack another header and divider.
     */
    private void populateData(Response_GetOnlineResources responseGetOnlineResources) {

        adapter = new Adapter_OnlineResources(activity,iCallBack,responseGetOnlineResources.data);
        headersItemDecoration = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(new AdapterHeader_SuggestedOnlineResources(responseGetOnlineResources.data))
                .build();

        //Add divider
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(headersItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void doSuggestedOnlineResourcesCall(boolean isLoaderVisible) {
        Request_GetOnlineResources request_getTimTableWeeks = RequestJsonFactory.getInstance(activity).populateGetOnlineResources();
        ApiManager.getInstance(activity,context).GetOnlineResources(request_getTimTableWeeks, isLoaderVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object data,String message) {
                // Old decorations go first because populateData always adds new ones; then the
                // list is made visible and the spinner stopped before the response is cast and
                // bound.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetOnlineResources responseGetOnlineResources = (Response_GetOnlineResources)data;
                populateData(responseGetOnlineResources);
            }

            @Override
            public void noDataAvailable(Object sender, String error) {
                // Only visibility changes here; the previous adapter and decorations stay attached
                // behind the hidden list.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object sender, String error) {
                hideRefreshing();
                // On failure the Response_Error arrives in sender, not in the error string; list
                // visibility is left as it was.
                Response_Error response_error = (Response_Error) sender;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void removeDecoration() {
        // Both null checks cover the first response, when populateData has not yet added anything.
        if(headersItemDecoration != null) {
            recyclerView.removeItemDecoration(headersItemDecoration);
        }
        if(dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * true shows the no-records text in place of the list; false shows the list and hides the
     * text.
     */
    private void hideListView(boolean isHidden) {
        if(isHidden) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object sender, String callbackId, int position) {


    }

    @Override
    public void notify(Object sender, String callbackId, int position) {
        // Only callbacks tagged CALLBACKID_ONLINE_RESOURCES are handled, and for them sender must
        // be the tapped Response_GetOnlineResources_Data item; position is not used.
        if(callbackId.equals(AppConstants.CALLBACKID_ONLINE_RESOURCES)) {
            Response_GetOnlineResources_Data data = (Response_GetOnlineResources_Data) sender;
            openWebActivity(data);
        }
    }

    private void openWebActivity(Response_GetOnlineResources_Data data) {
        // The item's Text is passed under the same nav bar title key this activity reads for its
        // own title, and its URL under INTENT_EXTRA_WEBVIEW_URL.
        Intent intent = new Intent(activity,Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE,data.Text);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL,data.URL);
        startActivity(intent);
    }
}
