/*
 * Lists assessment subjects and opens the assessments screen for the one the user taps. onCreate
 * sets up the navigation bar, the list and pull-to-refresh, then requests the subjects through
 * ApiManager with a progress dialog; swipes repeat the request without one. On success the
 * callback rebuilds the adapter and divider, when no data is available it shows the empty-state
 * text, and on error it toasts the server message; in every case it stops the refresh spinner.
 * Taps travel from Adapter_AssessmentSubjects back through notify, which passes the subject's ID
 * and description to Activity_Assessments as intent extras.
 */
package com.lorvevan.fortesvle.activities.assessments;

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
import com.lorvevan.fortesvle.activities.BaseActivity;
import com.lorvevan.fortesvle.adapters.assessments.Adapter_AssessmentSubjects;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.assessments.Request_AssessmentSubjects;
import com.lorvevan.fortesvle.models.response.assessments.Response_AssessmentSubjects;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_AssessmentSubjects extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;

    private INavBar iNavBar;
    private ICallBack iCallBack;

    private String planning_view_type = "";
    private String navbar_title = "Assessment";

    private RecyclerView recyclerView;
    private Adapter_AssessmentSubjects adapter;
    private DividerItemDecoration dividerItemDecoration;
    private SwipeRefreshLayout swipeContainer;
    private TextView textview_noRecordsFound;
    private View_NavigationBar viewNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessment_subjects);

        // init runs first so that iCallBack is set before any response builds the adapter with it.
        // addPullToRefresh runs before the request because every callback calls hideRefreshing on
        // swipeContainer.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        doGetAssessmentSubjectsCall(true);
    }

    private void init() {
        this.activity = this;
        this.context = this;
        this.iCallBack = (ICallBack) this;
    }

    private void initNavbar() {

        this.iNavBar = (INavBar) Activity_AssessmentSubjects.this;

        // If the caller sent no title extra, getStringExtra returns null, and that null replaces
        // the "Assessment" default in the header.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        this.viewNavigationBar = (View_NavigationBar) this.findViewById(R.id.relativeLayout_navBar);
        this.viewNavigationBar.setCallback(this, iNavBar);
        this.viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        this.textview_noRecordsFound = (TextView) this.findViewById(R.id.textview_noRecordsFound);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adapter changes never resize the RecyclerView itself, so it can skip a full relayout
        // when rows change.
        this.recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {

        this.swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe reload passes false because the swipe spinner already shows progress,
                // and the callbacks clear that spinner afterwards.
                doGetAssessmentSubjectsCall(false);
            }
        });

        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Every call adds a brand-new divider. Callers must remove the old one first, or the divider
     * lines would stack up with each refresh.
     */
    private void populateData(List<Response_IdDesc> response_idDesc) {
        this.dividerItemDecoration = new DividerItemDecoration(this.context, RecyclerView.VERTICAL);

        this.recyclerView.addItemDecoration(this.dividerItemDecoration);

        this.adapter = new Adapter_AssessmentSubjects(this.activity, iCallBack, response_idDesc);
        this.recyclerView.setAdapter(adapter);
    }

    private void doGetAssessmentSubjectsCall(boolean showProgressDialog) {

        final Request_AssessmentSubjects request = RequestJsonFactory.getInstance(this.activity).populateGetAssessmentsSubjects();

        ApiManager.getInstance(activity, context).GetAssessmentsSubjects(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String webServiceCode) {
                // The stale divider is removed before populateData adds a fresh one, and the list
                // is shown again in case a previous no-data result hid it.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_AssessmentSubjects response = (Response_AssessmentSubjects) result;
                // Subjects are read from the response's subject field, and each Response_IdDesc
                // becomes one row that can report a tap through iCallBack.
                populateData(response.subject);
            }

            @Override
            public void noDataAvailable(Object result, String webServiceCode) {
                // The previous adapter is kept but hidden behind the no-records text, and its
                // divider is cleared on the next success.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object result, String webServiceCode) {
                // The list is left as it was. The result must be a Response_Error, because it is
                // cast to one to read error_message.
                hideRefreshing();
                Response_Error error = (Response_Error) result;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeDecoration() {
        // The divider is null until the first successful load has run populateData.
        if (this.dividerItemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        this.swipeContainer.setRefreshing(false);
    }

    /**
     * Both views are always switched together, so exactly one of the list and the no-records text
     * is visible afterwards.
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

    @Override
    public void notify(Object item, String identifier, int position) {
        // Only callbacks tagged CALLBACKID_ASSESSMENT_SUBJECTS open the next screen; any other
        // identifier is ignored. identifier must not be null, since equals is called on it.
        if (identifier.equals(AppConstants.CALLBACKID_ASSESSMENT_SUBJECTS)) {
            Response_IdDesc data = (Response_IdDesc) item;

            Intent intent = new Intent(this.activity, Activity_Assessments.class);
            // Activity_Assessments reads this ID back in its init as refId for both of its
            // requests, and reads DESC as its title. For example, a subject with ID "12" and DESC
            // "Maths" opens with refId "12" and the header prefix "Maths".
            intent.putExtra(AppConstants.INTENT_EXTRA_ASSESSMENT_REF_ID, data.ID);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, data.DESC);
            startActivity(intent);
        }
    }

    /**
     * This screen ignores nav bar events.
     */
    @Override
    public void notifyNavBar(Object item, String identifier, int position) {
    }
}
