/*
 * Shows a pull-to-refresh list of saving plans fetched through ApiManager and opens a tapped plan
 * in an image screen or a web screen. onCreate takes the header text from the launch intent, sets
 * up the RecyclerView and swipe container, and then makes the first request with a progress
 * indicator; pulling to refresh repeats the request without one. Each successful response replaces
 * the adapter and the divider, an empty result swaps the list for a no-records label, and an error
 * shows the server message as a toast. The adapter reports taps back through notify, which picks
 * the next screen from the item's TYPE.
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
import com.lorvevan.fortesvle.adapters.Adapter_GetSavingPlans;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.saving_plans.Request_GetSavingPlans;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.saving_plans.Response_GetSavingPlans;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_SavingPlans extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {

    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;

    // UI Controls
    private View_NavigationBar viewNavigationBar;
    private TextView textview_noRecordsFound;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_GetSavingPlans adapter;

    // Others
    private String SAVING_PLANS_TYPE_IMAGE_VIEW = "IV";
    private String SAVING_PLANS_TYPE_WEB_VIEW = "WV";
    /**
     * Default header text, replaced in initNavbar by the value the launching intent passed under
     * INTENT_EXTRA_NAVBAR_TITLE.
     */
    private String navbar_title = "Saving Plans";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_plans);
        // init runs first because the later steps and the network callbacks read activity, context
        // and iCallBack.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // The first load passes true so the progress indicator shows; swipe refreshes pass false
        // because the swipe spinner already shows progress.
        doGetSavingPlansCall(true);
    }

    private void init() {
        this.activity = Activity_SavingPlans.this;
        this.context = Activity_SavingPlans.this;
        this.iCallBack = this;
    }

    private void initNavbar() {
        this.iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads without the progress indicator; each callback branch stops the
                // spinner through hideRefreshing.
                doGetSavingPlansCall(false);
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new divider and adapter for every response. onResponse removes the previous divider
     * first, otherwise each refresh would stack one more divider line between rows.
     */
    private void populateData(List<Response_IdDesc> list) {
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_GetSavingPlans(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    private void doGetSavingPlansCall(final boolean isProgressBarVisible) {
        Request_GetSavingPlans requestObject = RequestJsonFactory.getInstance(activity).populateGetSavingPlans();
        ApiManager.getInstance(activity, context).GetSavingPlans(requestObject, isProgressBarVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callbackId) {
                // Order matters here: the old divider is dropped before populateData adds a new
                // one, the list is made visible again in case an earlier empty result hid it, and
                // the swipe spinner is stopped.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetSavingPlans responseObject = (Response_GetSavingPlans) object;
                populateData(responseObject.data);
            }

            @Override
            public void noDataAvailable(Object object, String callbackId) {
                hideListView(true);
                hideRefreshing();
            }

            // On failure the current list and its visibility are left as they were; only the
            // spinner is stopped and the error_message is shown.
            @Override
            public void onError(Object object, String callbackId) {
                hideRefreshing();
                Response_Error errorObject = (Response_Error) object;
                Toast.makeText(activity, errorObject.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * dividerItemDecoration is null only before the first successful response, when no divider has
     * been added yet.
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
     * Passing true shows the no-records label in place of the list, and false does the reverse, so
     * exactly one of the two is visible after each call.
     */
    private void hideListView(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The plan's DESC becomes the next screen's header and its FILE_PATH is passed as the image
     * URL.
     */
    private void openImageViewActivity(Response_IdDesc responseObj) {
        Intent intent = new Intent(activity, Activity_ImageView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, responseObj.DESC);
        intent.putExtra(AppConstants.INTENT_EXTRA_IMAGEVIEW_URL, responseObj.FILE_PATH);
        startActivity(intent);
    }

    private void openWebActivity(Response_IdDesc responseObj) {
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, responseObj.DESC);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, responseObj.FILE_PATH);
        // Both flags are read by Activity_WebView; this screen always sends false for
        // IS_FROM_STRING and true for IS_BACK_ENABLED.
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_FROM_STRING, false);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED, true);
        startActivity(intent);
    }

    /**
     * Only taps tagged CALLBACKID_SAVING_PLANS are handled, and the object is the tapped
     * Response_IdDesc. A TYPE that matches neither code opens nothing.
     */
    @Override
    public void notify(Object object, String callbackId, int position) {
        if (callbackId.equals(AppConstants.CALLBACKID_SAVING_PLANS)) {

            Response_IdDesc responseObject = (Response_IdDesc) object;
            if (responseObject.TYPE.equals(SAVING_PLANS_TYPE_IMAGE_VIEW)) {
                openImageViewActivity(responseObject);
            } else if (responseObject.TYPE.equals(SAVING_PLANS_TYPE_WEB_VIEW)) {
                openWebActivity(responseObject);
            }
        }
    }

    @Override
    public void notifyNavBar(Object object, String callbackId, int viewId) {
    }

    @Override
    public void onClick(View v) {
    }
}
