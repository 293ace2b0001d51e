/*
 * Shows the planning items for one subject, with the view type and subject id taken from the
 * launching intent. The first fetch runs with a progress indicator, and each pull-to-refresh
 * fetches again without one. A successful response detaches the previous divider and binds a new
 * adapter, while an empty response swaps in the no-records label. Rows use the same adapter as the
 * main planning screen and report taps through notify, which opens only medium-term plan
 * description rows in a web view.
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
import com.lorvevan.fortesvle.adapters.Adapter_Planning;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.planning.Request_GetPlanning;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.planning.Response_GetPlanning;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;
import java.util.Locale;

public class Activity_Planning_Detail extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private Adapter_Planning adapter;
    private TextView textview_noRecordsFound;

    /**
     * Both values are read from the intent in init. subject_id is copied into every request, so
     * each refresh stays on the same subject.
     */
    private String planning_view_type = "", subject_id = "";
    private String navbar_title = "Planning";
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning_detail);

        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // init must supply the view type and subject id before this first fetch, and
        // addPullToRefresh must create swipeContainer before any callback calls hideRefreshing on
        // it.
        doGetPlanningCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        planning_view_type = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_PLANNING_VIEW_TYPE);
        subject_id = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_PLANNING_SUBJECT_ID);
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe passes false, so only the swipe spinner shows, and each callback path
                // clears it.
                doGetPlanningCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new divider and adapter on each successful fetch. No sticky headers are used here,
     * so removeDecoration only has to detach the divider.
     */
    private void populateData(List<Response_IdDesc> response_gradebook){
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_Planning(activity, iCallBack, response_gradebook);
        recyclerView.setAdapter(adapter);
    }

    private void doGetPlanningCall(boolean showProgress){
        Request_GetPlanning request_getPlanning = RequestJsonFactory.getInstance(activity).populateGetPlanning(planning_view_type);
        // The factory builds the request from the view type alone, so the subject id has to be set
        // on user_data afterwards to narrow the result to this subject.
        request_getPlanning.user_data.subject_id = subject_id;
        ApiManager.getInstance(activity, context).GetPlanning(request_getPlanning, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String callbackId) {
                // Detaches the previous divider before populateData adds a new one, and shows the
                // list again in case an earlier empty result had hidden it.
                removeDecoration();
                hideListView(false);
                hideRefreshing();

                Response_GetPlanning response_getPlanning = (Response_GetPlanning) response;
                populateData(response_getPlanning.data);
            }

            @Override
            public void noDataAvailable(Object response, String callbackId) {
                // An empty result hides the list behind the no-records label. The old adapter
                // stays attached.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String callbackId) {
                // On error only the spinner stops and the server's message is shown; the list
                // stays as it was.
                hideRefreshing();
                Response_Error response_error = (Response_Error) response;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The field is null until the first successful fetch, so the check skips removal on the first
     * response.
     */
    private void removeDecoration() {
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    private void hideListView(boolean isEmpty){
        if(isEmpty){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else{
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object o, String callbackId, int pId) {

    }

    @Override
    public void notify(Object o, String callbackId, int pId) {
        // Only rows whose TYPE equals the medium-term plan description keyword open the web view.
        // That keyword is the view type Activity_Planning passes for medium-term plan rows, and
        // every other row type is ignored.
        if(callbackId.equals(AppConstants.CALLBACKID_PLANNING)){
            Response_IdDesc response_idDesc = (Response_IdDesc) o;
            if(response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN_DESC))
                openWebActivity(response_idDesc);
        }
    }

    private void openWebActivity(Response_IdDesc response_idDesc){
        Intent i = new Intent(activity, Activity_WebView.class);
        i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response_idDesc.DESC);
        // Formatting with "%s" turns a null VIEW_PATH into the text "null" instead of passing null
        // as the extra.
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, String.format(Locale.ENGLISH, "%s", response_idDesc.VIEW_PATH));
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED, true);
        startActivity(i);
    }
}
