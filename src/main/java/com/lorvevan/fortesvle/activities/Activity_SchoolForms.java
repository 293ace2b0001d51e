/*
 * Lists school forms in a pull-to-refresh RecyclerView, with a note line shown above the list.
 * onCreate takes the header text from the launch intent, sets up the list and the note text, and
 * then loads the forms with a progress indicator; pulling to refresh repeats the request without
 * one. Each successful response replaces the divider and the adapter, an empty result shows the
 * no-records label, and an error shows a toast. notify and notifyNavBar have empty bodies, so taps
 * that Adapter_SchoolForms reports through iCallBack trigger no action in this screen.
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
import com.lorvevan.fortesvle.adapters.Adapter_SchoolForms;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.school_forms.Request_GetSchoolForms;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.school_forms.Response_GetSchoolForms;
import com.lorvevan.fortesvle.models.response.school_forms.Response_GetSchoolForms_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_SchoolForms extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;

    // UI Controls
    private View_NavigationBar viewNavigationBar;
    private TextView textview_noRecordsFound, textView_note;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_SchoolForms adapter;

    // Others
    private String navbar_title = "School Forms";
    private String planning_view_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_forms);
        // init runs first because initControls, populateData and the network callbacks read
        // activity, context and iCallBack.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        doGetSchoolFormsCall(true);
    }

    private void init() {
        this.activity = Activity_SchoolForms.this;
        this.context = Activity_SchoolForms.this;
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
        textView_note = (TextView) findViewById(R.id.textView_note);
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Utils.setSpanText receives the activity and the note view, so the view lookup above has
        // to happen before this call.
        Utils.setSpanText(activity, textView_note);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads without the progress indicator; every callback branch stops the
                // spinner through hideRefreshing.
                doGetSchoolFormsCall(false);
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new divider and adapter for every response. onResponse removes the previous divider
     * first so that dividers do not pile up across refreshes.
     */
    private void populateData(List<Response_GetSchoolForms_Data> list) {
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_SchoolForms(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    private void doGetSchoolFormsCall(final boolean isProgressBarVisible) {
        Request_GetSchoolForms requestObject = RequestJsonFactory.getInstance(activity).populateGetSchoolForms();
        ApiManager.getInstance(activity, context).GetSchoolForms(requestObject, isProgressBarVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callbackId) {
                // The old divider is removed before populateData adds a new one, the list is shown
                // again in case an earlier empty result hid it, and the swipe spinner is stopped.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetSchoolForms responseObject = (Response_GetSchoolForms) object;
                populateData(responseObject.data);
            }

            @Override
            public void noDataAvailable(Object object, String callbackId) {
                hideListView(true);
                hideRefreshing();
            }

            // On failure the existing list stays as it is; only the spinner is stopped and the
            // error_message is shown briefly.
            @Override
            public void onError(Object object, String callbackId) {
                hideRefreshing();
                Response_Error errorObject = (Response_Error) object;
                Toast.makeText(activity, errorObject.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * dividerItemDecoration is null until the first successful response adds a divider.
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
     * only one of the two is visible after each call.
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
     * Has an empty body, so the adapter's tap callbacks have no effect in this screen.
     */
    @Override
    public void notify(Object object, String callbackId, int viewId) {
    }

    @Override
    public void notifyNavBar(Object object, String callbackId, int viewId) {
    }
}
