/*
 * Shows a list of reports filtered by an academic year picked from a spinner. On create it asks
 * the server for the list of years. The reply fills the spinner, selects the entry whose ID equals
 * current_year, and then requests the reports for that year. The reports reply builds a new
 * RecyclerView adapter. Picking another year or pulling to refresh requests the reports again for
 * yearSelected. Both requests handle their replies the same way: a success shows the list, a
 * no-data reply shows the empty-state text, and an error stops the refresh spinner and shows a
 * toast.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_VleReports;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReports;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReportsDropdown;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReports;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReportsDropdown;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReports_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class Activity_VleReports extends BaseActivity implements INavBar,ICallBack{
    private Context context;
    private Activity activity;
    private View_NavigationBar viewNavigationBar;
    /**
     * This default is always replaced in initNavbar by the intent extra, which is null if the
     * extra was not sent.
     */
    private String navbar_title = "Vle Reports";
    private INavBar iNavBar;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private Adapter_VleReports adapter;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    private ICallBack iCallBack;
    private Spinner spinner_academic_year;
    /**
     * Stays null until the first successful year-list reply, so the refresh listener uses it to
     * decide which request to send.
     */
    private Response_GetVleReportsDropdown responseDropdown;
    /**
     * ID of the year whose reports were last requested. It is set only together with or after
     * responseDropdown, so it is never read while still null.
     */
    private String yearSelected;
    private TextView textView_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vle_reports);
        init();
        initNavbar();
        initControls();
        addPullToRefresh();

        // This request comes last because its callbacks use swipeContainer, recyclerView and the
        // empty-state text set up by the calls above.
        doGetVleReportsDropdownCall(true);
    }

    private void init() {
        activity = Activity_VleReports.this;
        context = Activity_VleReports.this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        Intent i = getIntent();
        navbar_title = i.getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(Activity_VleReports.this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textView_note = (TextView) findViewById(R.id.textView_note);
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(Activity_VleReports.this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        spinner_academic_year=(Spinner) findViewById(R.id.spinner_academic_year);
        Utils.setSpanText(activity, textView_note);

    }


    private void addPullToRefresh() {
        // Lookup the swipe container view
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes the reports for the year last chosen. Progress is off because
                // the swipe indicator already shows activity. The dropdown is reloaded only if it
                // never loaded; its reply then loads the reports.
                if (responseDropdown == null) {
                    doGetVleReportsDropdownCall(false);
                } else {
                    doGetVleReportsCall(false, yearSelected);
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }


    /**
     * index is the position found by getIndexInArray. The tag keeps the last position whose
     * reports were already requested, so the listener can skip a repeat of that same position.
     */
    private void populateSpinner(int index) {
        spinner_academic_year.setAdapter(getArrayAdapter(responseDropdown.data));
        // Passing false selects the entry without animation.
        spinner_academic_year.setSelection(index,false);
        spinner_academic_year.setTag(index);

        spinner_academic_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its current selection once after the listener is attached. The
                // tag check drops that call, so the reports are not requested twice. For example,
                // if current_year is at index 2, the tag is 2 and the first call with position 2
                // returns. Picking position 0 then stores 0 and requests data.get(0).ID.
                if ((int) spinner_academic_year.getTag()==position){
                    return;
                }
                spinner_academic_year.setTag(position);
                yearSelected=responseDropdown.data.get(position).ID;
                doGetVleReportsCall(true, yearSelected);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Labels are added in the same order as the data, so spinner position i always matches
     * responseDropdown.data index i. The listener relies on this when it reads the ID.
     */
    private ArrayAdapter<String> getArrayAdapter(List<Response_IdDesc> data) {
        ArrayList<String> list = new ArrayList<>();
        for (int i=0; i<data.size(); i++){
            list.add(data.get(i).DESC);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.rowitem_spinner, list);
        return adapter;
    }
    /**
     * Linear search for the first entry whose ID equals id. It returns -1 when there is no match
     * or the list is empty.
     */
    private int getIndexInArray(String id) {
        int index = -1;
        int dataSize = responseDropdown.data.size();
        for (int i=0; i<dataSize; i++){
            Response_IdDesc item = responseDropdown.data.get(i);
            if (item.ID.equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void populateData(List<Response_GetVleReports_Data> data) {
        // Each call adds a fresh decoration and a fresh adapter. The old divider must be removed
        // first with removeDecoration, or the dividers would stack on every reload.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_VleReports(activity, iCallBack, data);
        recyclerView.setAdapter(adapter);
    }


    private void doGetVleReportsDropdownCall(boolean showProgress) {
        Request_GetVleReportsDropdown requestVleReportsDropdown = RequestJsonFactory.getInstance(activity).populateGetVleReportsDropdown();
        ApiManager.getInstance(activity,context).GetVleReportsDropdown(requestVleReportsDropdown, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String tag) {
                // The divider is removed here because the reports request that follows adds a new
                // one through populateData.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                responseDropdown = (Response_GetVleReportsDropdown) result;
                // The spinner is filled with the current year already selected, so the listener's
                // first call, with that same position, is ignored.
                populateSpinner(getIndexInArray(responseDropdown.current_year));
                yearSelected=responseDropdown.current_year;
                // The reports request is chained from here with progress shown, even when the year
                // list was fetched during a pull to refresh.
                doGetVleReportsCall(true, yearSelected);
            }
            @Override
            public void noDataAvailable(Object result, String tag) {
                // The spinner stays empty and responseDropdown stays null, so the next pull asks
                // for the year list again.
                hideListView(true);
                hideRefreshing();
            }
            @Override
            public void onError(Object error, String tag) {
                // On error the list, the spinner and their visibility are left as they were. Only
                // the indicator stops and the server's error_message is shown.
                hideRefreshing();
                Response_Error responseError = (Response_Error) error;
                String errorMsg = responseError.error_message;
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void doGetVleReportsCall(boolean showProgress, String yearId) {
        Request_GetVleReports requestVleReports = RequestJsonFactory.getInstance(activity).populateGetVleReports(yearId);
        ApiManager.getInstance(activity,context).GetVleReports(requestVleReports, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String tag) {
                // Removing the current divider before populateData adds a new one keeps a single
                // decoration on the list.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetVleReports response = (Response_GetVleReports) result;
                populateData(response.data);
            }
            @Override
            public void noDataAvailable(Object result, String tag) {
                // The old adapter stays attached but is hidden behind the empty-state text.
                hideListView(true);
                hideRefreshing();
            }
            @Override
            public void onError(Object error, String tag) {
                hideRefreshing();
                Response_Error responseError = (Response_Error) error;
                String errorMsg = responseError.error_message;
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Does nothing until populateData has created a decoration.
     */
    private void removeDecoration() {
        if (dividerItemDecoration != null){
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Called in every reply branch so the pull indicator stops whether the request succeeded, had
     * no data or failed.
     */
    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * The list and the empty-state text are toggled as a pair, so exactly one of them is visible.
     */
    private void hideListView(boolean hide) {
        if (hide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }else{
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The navigation bar sends its events here, but this screen ignores them.
     */
    @Override
    public void notifyNavBar(Object obj, String actionTag, int viewId) {
    }
    /**
     * This is the callback handed to the adapter, and its events are ignored.
     */
    @Override
    public void notify(Object obj, String actionTag, int viewId) {
    }
}
