/*
 * Shows the assessment reports list. On creation it wires up the navigation bar, the list and
 * pull-to-refresh, then requests the reports through ApiManager with a progress dialog; later
 * swipes repeat the request without one. The request callback decides what the screen shows: a
 * successful response rebuilds the adapter and divider, a no-data result swaps the list for the
 * empty-state text, and an error toasts the server message. Every result callback stops the
 * refresh spinner. The divider field is shared between populateData and removeDecoration, so each
 * reload replaces the divider instead of stacking a new one on top.
 */
package com.lorvevan.fortesvle.activities.assessments;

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
import com.lorvevan.fortesvle.activities.BaseActivity;
import com.lorvevan.fortesvle.adapters.assessments.Adapter_AssessmentReports;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.resources.Request_GetAssessmentReports;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.resources.Response_GetAssessmentReports;
import com.lorvevan.fortesvle.models.response.resources.Response_GetAssessmentReports_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_AssessmentReports extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;

    private INavBar iNavBar;
    private ICallBack iCallBack;

    private String planning_view_type = "";
    private String navbar_title = "Assessment";

    private RecyclerView recyclerView;
    private Adapter_AssessmentReports adapter;
    private DividerItemDecoration dividerItemDecoration;
    private SwipeRefreshLayout swipeContainer;
    private TextView textView_note;
    private TextView textview_noRecordsFound;
    private View_NavigationBar viewNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessment_reports);

        // init must run before initControls, because Utils.setSpanText there receives the activity
        // field that init assigns. The request goes last so that the views and swipeContainer its
        // callbacks touch have already been looked up.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        doGetAssessementsCall(true);
    }

    private void init() {
        this.activity = this;
        this.context = this;
        this.iCallBack = (ICallBack) this;
    }

    private void initNavbar() {

        this.iNavBar = (INavBar) Activity_AssessmentReports.this;

        // This replaces the default title even when the caller sent no extra; in that case
        // getStringExtra returns null, and null is what the header receives.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        this.viewNavigationBar = (View_NavigationBar) this.findViewById(R.id.relativeLayout_navBar);
        // The activity registers itself as the nav bar listener, so nav bar events arrive in
        // notifyNavBar below.
        this.viewNavigationBar.setCallback(this, iNavBar);
        this.viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        this.textView_note = (TextView) this.findViewById(R.id.textView_note);

        this.textview_noRecordsFound = (TextView) this.findViewById(R.id.textview_noRecordsFound);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This declares that adapter changes never alter the RecyclerView's own size, so it can
        // skip a full relayout when rows change.
        this.recyclerView.setHasFixedSize(true);

        Utils.setSpanText(activity, this.textView_note);
    }

    private void addPullToRefresh() {

        this.swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Swipe reloads pass false because the SwipeRefreshLayout spinner already shows
                // progress, and each result callback clears that spinner through hideRefreshing.
                doGetAssessementsCall(false);
            }
        });

        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Builds a new DividerItemDecoration and adapter on every successful load. Because a new
     * divider is added each time, the previous one must be removed first, or after three refreshes
     * every divider would be drawn three times.
     */
    private void populateData(List<Response_GetAssessmentReports_Data> assessemnts) {
        this.dividerItemDecoration = new DividerItemDecoration(this.context, RecyclerView.VERTICAL);

        this.recyclerView.addItemDecoration(this.dividerItemDecoration);

        this.adapter = new Adapter_AssessmentReports(this.activity, iCallBack, assessemnts);
        this.recyclerView.setAdapter(adapter);
    }

    private void doGetAssessementsCall(boolean showProgressDialog) {

        final Request_GetAssessmentReports request = RequestJsonFactory.getInstance(this.activity).populateGetAssessments();

        ApiManager.getInstance(activity, context).GetAssessmentReports(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String webServiceCode) {
                // Order matters here: the old divider is removed before populateData adds a new
                // one. The list is made visible again in case an earlier no-data result hid it
                // behind the empty-state text.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetAssessmentReports response = (Response_GetAssessmentReports) result;
                populateData(response.data);
            }

            @Override
            public void noDataAvailable(Object result, String webServiceCode) {
                // The previous adapter and divider stay in place but hidden, and the next
                // successful load clears that divider before adding its own.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object result, String webServiceCode) {
                // On error the current list and its visibility are left unchanged. The result is
                // cast to Response_Error for its error_message, so a result of any other type
                // fails the cast.
                hideRefreshing();
                Response_Error error = (Response_Error) result;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeDecoration() {
        // The divider is null on the first load, before populateData has ever run.
        if (this.dividerItemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        this.swipeContainer.setRefreshing(false);
    }

    /**
     * true shows only the no-records text and false shows only the list. Both views are switched
     * together, so after the call exactly one of them is visible.
     */
    private void hideListView(boolean hide) {
        if (hide) {
            this.recyclerView.setVisibility(View.GONE);
            this.textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            this.textview_noRecordsFound.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row callbacks from Adapter_AssessmentReports arrive here, but this screen takes no action on
     * them.
     */
    @Override
    public void notify(Object item, String identifier, int position) {
    }

    /**
     * Nav bar events are received but ignored on this screen.
     */
    @Override
    public void notifyNavBar(Object item, String identifier, int position) {
    }
}
