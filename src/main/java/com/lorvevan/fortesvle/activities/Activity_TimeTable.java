/*
 * Shows the timetable weeks from the server in a RecyclerView with pull-to-refresh, and switches
 * to a no-records text when the server reports none. onCreate looks up the views and attaches the
 * refresh listener before it starts the request through ApiManager. Its INetworkCallBack then does
 * one of three things: it binds a new Adapter_TimeTable on success, flips visibility when there is
 * no data, or shows the error message in a toast. Both ICallBack.notify and INavBar.notifyNavBar
 * have empty bodies, so row and nav bar events are received but ignored.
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
import com.lorvevan.fortesvle.adapters.Adapter_TimeTable;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableWeeks;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableWeeks;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableWeeks_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_TimeTable extends BaseActivity implements INavBar,ICallBack{

    private Activity activity;
    private Context context;

    //Call back
    private INavBar iNavBar;
    private ICallBack iCallBack;

    //NavBar
    private String navbar_title = "Time Table";
    private View_NavigationBar viewNavigationBar;

    private TextView textView_note;
    private TextView textview_noRecordsFound;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Kept so each successful response can remove the previous divider before populateData adds
     * another; it is null before the first response.
     */
    private DividerItemDecoration dividerItemDecoration;

    private Adapter_TimeTable adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        // init runs first because initNavbar and the request callbacks use activity, context and
        // iCallBack.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // The loader is shown only on this first load; refreshes pass false and rely on the swipe
        // spinner instead.
        doGetTimeTableWeeksCall(true);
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
        viewNavigationBar.setCallback(activity,iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textView_note = findViewById(R.id.textView_note);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // The note text is set once here; later refreshes rebuild only the list and leave the note
        // as it is.
        Utils.setSpanText(activity, textView_note);
    }

    private void addPullToRefresh() {
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request without the loader; each of the three callback outcomes stops the
                // spinner through hideRefreshing.
                doGetTimeTableWeeksCall(false);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A new divider and a new adapter are created on every successful response, so
     * removeDecoration must run beforehand, or dividers would pile up on each refresh.
     */
    private void populateData(List<Response_GetTimeTableWeeks_Data> responseGetTimTableWeeksData) {

        //Add divider
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is given iCallBack, but notify below has an empty body, so row callbacks
        // have no effect on this screen.
        adapter = new Adapter_TimeTable(activity,iCallBack,responseGetTimTableWeeksData);
        recyclerView.setAdapter(adapter);
    }

    private void doGetTimeTableWeeksCall(boolean isLoaderVisible) {
        Request_GetTimeTableWeeks request_getTimTableWeeks = RequestJsonFactory.getInstance(activity).populateGetTimeTableWeeks();
        ApiManager.getInstance(activity,context).GetTimeTableWeeks(request_getTimTableWeeks, isLoaderVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object data,String message) {
                // Removing the old divider first pairs with populateData adding a new one; the
                // list is shown and the spinner stopped before the response is bound.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetTimeTableWeeks responseGetTimTableWeeks = (Response_GetTimeTableWeeks)data;
                populateData(responseGetTimTableWeeks.data);
            }

            @Override
            public void noDataAvailable(Object sender, String error) {
                // Only visibility changes; the previous adapter and divider remain attached to the
                // hidden list.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object sender, String error) {
                hideRefreshing();
                // The failure details come in sender as a Response_Error; the list keeps whatever
                // it was showing before.
                Response_Error response_error = (Response_Error) sender;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void removeDecoration() {
        // The null check covers the first response, when no divider has been added yet.
        if(dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    private void hideListView(boolean isHidden) {
        // true hides the list and shows the no-records text; false does the reverse.
        if(isHidden) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(Object sender, String callbackId, int position) {

    }

    @Override
    public void notifyNavBar(Object sender, String callbackId, int position) {

    }
}
