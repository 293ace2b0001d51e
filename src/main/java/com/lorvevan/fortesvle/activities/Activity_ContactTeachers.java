/*
 * Lists the teachers of the selected child and lets the user pick one to email. The child starts
 * as AppConstants.selected_student_id, and a spinner built from the static
 * Activity_Dashboard.siblingsArray can switch it. onCreate, a spinner change and pull-to-refresh
 * each call doGetTeachersCall. Its response either rebuilds the RecyclerView adapter or shows the
 * no-records text. The adapter receives this activity as its ICallBack, and notify opens
 * Activity_ContactTeacher_Email with the child and the given teacher as extras.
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
import com.lorvevan.fortesvle.adapters.Adapter_Teachers;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_GetTeachers;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.contact_teachers.Response_GetTeachers;
import com.lorvevan.fortesvle.models.response.contact_teachers.Response_GetTeachers_Data;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class Activity_ContactTeachers extends BaseActivity implements INavBar, ICallBack {
    //region Variables
    private Spinner spinner_selectChild;

    private RecyclerView recyclerView;
    private Adapter_Teachers adapter;
    private DividerItemDecoration dividerItemDecoration;

    private SwipeRefreshLayout swipeContainer;
    private TextView textview_noRecordsFound;

    /**
     * Spinner rows, kept in the same order as siblingsArray, so one spinner position indexes both
     * lists.
     */
    private ArrayList<Response_IdDesc> spinnerArray;
    /**
     * This field holds the same list object as the dashboard's static field. This class only reads
     * it and never changes it.
     */
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;


    /**
     * The child whose teachers are listed. Changing it from the spinner does not update
     * AppConstants.selected_student_id.
     */
    private String selectedStudentId = "";
    private String selectedStudentName = "";

    private String navbar_title = "Teachers";

    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;

    private Context context;
    private Activity activity;
    private ICallBack iCallBack;
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);

        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // The first fetch runs before the spinner is set up; it only needs selectedStudentId,
        // which init has already set.
        doGetTeachersCall(true);
        populateTypeSpinner();
    }

    @Override
    public void notify(Object item, String tag, int position) {


        // The item is cast to Response_GetTeachers_Data, so whatever calls notify must pass a
        // teacher row.
        Response_GetTeachers_Data data = (Response_GetTeachers_Data) item;

        Intent intent = new Intent(activity, Activity_ContactTeacher_Email.class);

        // The title this screen received is passed on, so the email screen shows the same header.
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, navbar_title);
        intent.putExtra(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_ID, selectedStudentId);
        intent.putExtra(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_NAME, selectedStudentName);
        intent.putExtra(AppConstants.INTENT_EXTRA_SELECTED_TEACHER_ID, data.EMPID);
        intent.putExtra(AppConstants.INTENT_EXTRA_SELECTED_TEACHER_NAME, data.EMP_NAME);

        startActivity(intent);

    }

    @Override
    public void notifyNavBar(Object item, String tag, int position) {

    }

    //endregion

    //region Init Methods
    private void init() {
        activity = this;
        context = this;

        iCallBack = this;

        spinnerArray = new ArrayList<>();
        siblingsArray = Activity_Dashboard.siblingsArray;

        selectedStudentId = AppConstants.selected_student_id;
        selectedStudentName = AppConstants.selected_student_name;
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
        spinner_selectChild = (Spinner) findViewById(R.id.spinner_selectChild);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Activity_ContactTeachers.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout)findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh passes false because the swipe indicator already shows progress.
                // hideRefreshing in every callback then stops that indicator.
                doGetTeachersCall(false);
            }
        });
        // Configure the refreshing colors

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }
    //endregion

    //region Spinner Methods
    private void populateTypeSpinner() {

        // The index is found in siblingsArray before getSiblingsArray fills spinnerArray. Both
        // lists follow the same order, so the index is valid for the spinner. An id that is not
        // found gives 0, the first child.
        int selectedIndex = getSelectedPosition(selectedStudentId);
        spinner_selectChild.setAdapter(getArrayAdapter(getSiblingsArray()));
        // Selecting without animation and storing the same index in the tag lets the listener
        // recognise a callback for the already-shown position and skip it, so the teachers are not
        // fetched twice at startup.
        spinner_selectChild.setSelection(selectedIndex, false);
        spinner_selectChild.setTag(selectedIndex);
        spinner_selectChild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int oldPosition = (Integer) spinner_selectChild.getTag();
                // For example, tag 1 with position 1 returns early. Position 2 stores 2 in the
                // tag, switches the child and fetches again with the progress dialog.
                if (oldPosition == position) {
                    return;
                }
                spinner_selectChild.setTag(position);

                // Student ID changed in Spinner
                selectedStudentId = spinnerArray.get(position).ID;
                selectedStudentName = spinnerArray.get(position).DESC;

                doGetTeachersCall(true);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private int getSelectedPosition(String selectedStudentId) {

        int selectedPosition = 0;

        // This is a linear search by STDID, and the first match wins, so duplicate ids select the
        // earlier child.
        for(int i = 0; i < siblingsArray.size(); i++){

            if(selectedStudentId.equals(siblingsArray.get(i).STDID)){
                selectedPosition = i;
                break;
            }

        }
        return selectedPosition;

    }

    private ArrayList<Response_IdDesc> getSiblingsArray() {

        // Rows are appended, so this relies on spinnerArray being empty on entry. init creates it
        // empty, and populateTypeSpinner calls this method once.
        for(int i = 0; i < siblingsArray.size(); i++){

            Response_GetDashboardInfo_Siblings tempSiblings_record = siblingsArray.get(i);
            Response_IdDesc tempIdDesc_record = new Response_IdDesc();

            tempIdDesc_record.ID = tempSiblings_record.STDID;
            tempIdDesc_record.DESC = tempSiblings_record.StdName;

            spinnerArray.add(tempIdDesc_record);

        }

        return spinnerArray;
    }

    /**
     * Only DESC, the sibling's name, is shown. Each element must be a Response_IdDesc, or the cast
     * throws ClassCastException.
     */
    private ArrayAdapter<String> getArrayAdapter(List list) {

        ArrayList<String> desc_arrayList = new ArrayList<>();

        for(int i = 0; i < list.size(); i++){
            desc_arrayList.add(((Response_IdDesc)list.get(i)).DESC);
        }

        ArrayAdapter<String> desc_arrayAdapter = new ArrayAdapter<>(activity,
                R.layout.rowitem_spinner, desc_arrayList);
        return desc_arrayAdapter;
    }

    private void populateData(List<Response_GetTeachers_Data> data){

        // Every call adds a new divider, so onResponse calls removeDecoration first to take the
        // previous one off; otherwise dividers would stack on each reload.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // A fresh adapter is built for every successful response rather than updating the old one.
        adapter = new Adapter_Teachers(activity, iCallBack, data);
        recyclerView.setAdapter(adapter);
    }
    //endregion

    //region API Methods
    private void doGetTeachersCall(boolean showProgress) {

        Request_GetTeachers request_getTeachers = RequestJsonFactory.getInstance(activity).populateGetTeachers(selectedStudentId);
        ApiManager.getInstance(activity, context).GetTeachers(request_getTeachers, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String tag) {

                // Remove the old divider before populateData adds a new one. Also make the list
                // visible again, in case an earlier empty result hid it.
                removeDecoration();
                hideListView(false);
                hideRefreshing();

                Response_GetTeachers response_getTeachers = (Response_GetTeachers) object;
                populateData(response_getTeachers.data);
            }

            @Override
            public void noDataAvailable(Object object, String tag) {
                // An empty result keeps the old adapter but hides the list behind the no-records
                // text.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object object, String tag) {
                // An error stops the refresh indicator but leaves the list and its visibility as
                // they were.
                hideRefreshing();
                Response_Error response_error = (Response_Error) object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //endregion

    //region UI Methods
    private void removeDecoration() {
        // This is null only until the first successful response.
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * After each call, exactly one of the list and the no-records text is visible.
     */
    private void hideListView(boolean shouldHide) {

        if (shouldHide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }
    //endregion
}
