/*
 * Shows a three-column grid of star students fetched from the server, with pull-to-refresh to
 * reload it. onCreate wires the views and then starts the first request with the loading
 * indicator, while swipe refreshes repeat the same request without it. The network callback either
 * shows the grid with a fresh adapter, shows the empty-state text, or toasts the server's error
 * message, and each outcome stops the refresh spinner. The adapter and navigation bar both get
 * this activity as their listener, but its two listener methods do nothing.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_StarStudents_new;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.star_students.Request_GetStarStudents;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.star_students.Response_GetStarStudents;
import com.lorvevan.fortesvle.models.response.star_students.Response_GetStarStudents_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_StarStudents extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;

    /**
     * initNavbar always overwrites this with the intent extra, which is null when the extra is
     * absent, so the default never reaches the header.
     */
    private String navbar_title = "Star Students";
    private View_NavigationBar viewNavigationBar;

    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView recyclerView;

    private Adapter_StarStudents_new adapter;
    private TextView textview_noRecordsFound;

    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_students);

        // The response handlers use activity, recyclerView, swipeContainer and the no-records
        // text, so all of these are set up before the first request is sent.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // Only this initial load shows the loader; swipe refreshes pass false because the swipe
        // gesture already shows its own spinner.
        doGetStarStudentsCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {

        //navbar
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);

        // Vertical with three spans per row, so seven students fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid's size does not depend on how many items the adapter holds, so item changes do
        // not force a relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetStarStudentsCall(false);
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A new adapter is built on every successful load, so each refresh replaces the whole list
     * instead of merging into the old one.
     */
    private void populateData(List<Response_GetStarStudents_Data> arrayList){

        adapter = new Adapter_StarStudents_new(activity, iCallBack, arrayList);
        recyclerView.setAdapter(adapter);
    }

    private void doGetStarStudentsCall(boolean showLoader){
        Request_GetStarStudents requestModel = RequestJsonFactory.getInstance(activity).populateGetStarStudents();
        // ApiManager reports each request through exactly one of the three callbacks below, and
        // the type string is ignored in all of them.
        ApiManager.getInstance(activity,context).GetStarStudents(requestModel, showLoader, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String type) {

                removeDecoration();
                hideListView(false);
                hideRefreshing();

                // On success the object is expected to be a Response_GetStarStudents, whose data
                // list becomes the grid's contents.
                Response_GetStarStudents getAlertsResponse = (Response_GetStarStudents) object;
                populateData(getAlertsResponse.data);
            }
            @Override
            public void noDataAvailable(Object object, String type) {
                // The previous adapter stays attached; it is only hidden behind the no-records
                // text.
                hideListView(true);
                hideRefreshing();
            }
            @Override
            public void onError(Object object, String type) {
                // Errors leave the current grid or empty-state text as it was and only stop the
                // spinner and show the message.
                hideRefreshing();
                Response_Error error = (Response_Error) object;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeDecoration(){
        if(dividerItemDecoration != null)
            recyclerView.removeItemDecoration(dividerItemDecoration);
    }
    private void hideRefreshing(){
        swipeContainer.setRefreshing(false);
    }
    /**
     * True means the empty state; either way exactly one of the grid and the no-records text is
     * visible afterwards.
     */
    private void hideListView(boolean status){
        if(status){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else{

            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter receives this activity as its ICallBack, so its events arrive here and are
     * ignored.
     */
    @Override
    public void notify(Object object, String type, int id) {

    }

    @Override
    public void notifyNavBar(Object object, String type, int id) {

    }
}
