/*
 * Shows one week's timetable as a six-column grid, fetched from the server for a chosen date.
 * onCreate builds the date formatter, navigation bar and grid, then requests the timetable for
 * today's date. The navigation bar's calendar action opens a date picker, and the picked date
 * triggers the same request. A successful response is flattened by populateArray into a header row
 * plus one row per period. Each cell is coloured by looking up its text in the response's colour
 * table, and the cells go to a fresh adapter. The no-data callback swaps the grid for a no-records
 * message, and errors only show a toast.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_TimeTable_CalendarView;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableForWeek;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.time_table.Model_TimeTableView;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableForWeek;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableForWeek_Color;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableForWeek_Data;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Activity_TimeTable_CalendarView extends BaseActivity
        implements INavBar, ICallBack, View.OnClickListener {

    /**
     * Pattern for the date string sent in each request. Locale.US keeps the digits and separators
     * the same whatever the device locale is.
     */
    private static final String API_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DISPLAY_DATE_FORMAT = "dd-MMM-yyyy";

    // region================================ variables ================================

    private Context context;
    private Activity activity;

    //********interfaces*********//
    private ICallBack iCallBack;
    private INavBar iNavBar;

    //********date time*********//
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;

    //********adapter*********//
    private Adapter_TimeTable_CalendarView adapter;
    /**
     * Last successful response. getColorCode reads its colour table, so it must be assigned before
     * populateArray runs.
     */
    Response_GetTimeTableForWeek response;
    /**
     * Flat cell list that the six-column grid reads row by row, so every six consecutive entries
     * form one visual row.
     */
    ArrayList<Model_TimeTableView> arrayFinal;

    //********views*********//
    private View_NavigationBar viewNavigationBar;
    private String navbar_title = "Time Table";
    private RecyclerView recyclerView;
    private TextView textview_noRecordsFound;
    /**
     * Header labels for the grid's first row. The blank first entry sits above the period-time
     * column, and the six entries match the grid's six spans.
     */
    String[] daysArray = {"", "SUN", "MON", "TUE", "WED", "THU"};
    /**
     * Date the picker opens on. It starts as now and is replaced by each picked date, so reopening
     * the picker shows the last choice.
     */
    Calendar calendar = Calendar.getInstance();

    // endregion

    // region================================== LIFECYCLE METHODS ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_weeks);

        init();
        initNavbar();
        initControls();

        // The first load uses today's date in API format, with isLoaderVisible passed as true to
        // ApiManager.
        doGetTimeTableForWeekCall(true, DateTimeUtil.todayDate(dateFormatter));
    }

    // endregion

    // region================================== INIT ==================================

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        dateFormatter = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
    }

    private void initNavbar() {
        iNavBar = this;
        // The intent extra replaces the default title given at the field.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setTimeTableCalendarView();
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        // Six spans per row match the six cells populateArray emits for the header and for each
        // period.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }


    // endregion

    // region================================== CUSTOM METHODS ==================================

    private void populateData(List<Model_TimeTableView> list) {
        // A new adapter is built on every successful load and replaces the previous one rather
        // than updating it.
        adapter = new Adapter_TimeTable_CalendarView(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    private void datePickerButtonPressed() {
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The field is pointed at the new instance before set(), so the next dialog opens
                // on this date. The time of day stays at the moment of the pick, and the API
                // pattern drops it.
                calendar = newDate;
                newDate.set(year, monthOfYear, dayOfMonth);

                String manualDate = dateFormatter.format(calendar.getTime());
                doGetTimeTableForWeekCall(true, manualDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.setOwnerActivity(activity);
        fromDatePickerDialog.show();
    }

    // endregion

    // region================================== OTHER METHODS ==================================

    private void doGetTimeTableForWeekCall(boolean isLoaderVisible, String date) {

        Request_GetTimeTableForWeek request = RequestJsonFactory.getInstance(activity).populateGetTimeTableForWeek(date);
        // onResponse shows the grid before filling it. onError leaves whichever view was already
        // visible and only shows the message.
        ApiManager.getInstance(activity, context).GetTimeTableForWeek(request, isLoaderVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object responseObj, String tag) {
                hideListView(false);
                response = (Response_GetTimeTableForWeek) responseObj;
                populateArray();
            }

            @Override
            public void onError(Object errorObj, String tag) {
                Response_Error error = (Response_Error) errorObj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object responseObj, String tag) {
                hideListView(true);
            }
        });
    }

    /**
     * Builds 6 header cells plus 6 cells per data row. With three periods the list holds 6 + 18 =
     * 24 cells, shown as four grid rows. Header and period-time cells take the TOPHEADER colours.
     * Each day cell uses its own raw text as the colour key, so a subject that appears as a NAME
     * in the colour table gets that entry's colours.
     */
    private void populateArray() {
        arrayFinal = new ArrayList<>();

        int length = daysArray.length;
        for (int i = 0; i < length; i++) {
            Model_TimeTableView object = new Model_TimeTableView();
            object.labelText = daysArray[i];
            Pair<String, String> pairColor = getColorCode("TOPHEADER");
            object.color = pairColor.first;
            object.textColor = pairColor.second;
            arrayFinal.add(object);
        }

        int size = response.data.size();
        for (int i = 0; i < size; i++) {
            // j selects the column: 0 is the period time and 1 to 5 are SUNDAY through THURSDAY,
            // the same order as daysArray.
            for (int j = 0; j < 6; j++) {
                Response_GetTimeTableForWeek_Data object = response.data.get(i);
                if (j == 0) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    obj.labelText = object.PERIODTIME;
                    Pair<String, String> colors = getColorCode("TOPHEADER");
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                } else if (j == 1) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    // The label goes through returnCharIfStringNull with an empty fallback, while
                    // the raw field value, even if null, is what getColorCode receives.
                    obj.labelText = Utils.returnCharIfStringNull(object.SUNDAY, "");
                    Pair<String, String> colors = getColorCode(object.SUNDAY);
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                } else if (j == 2) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    obj.labelText = Utils.returnCharIfStringNull(object.MONDAY, "");
                    Pair<String, String> colors = getColorCode(object.MONDAY);
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                } else if (j == 3) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    obj.labelText = Utils.returnCharIfStringNull(object.TUESDAY, "");
                    Pair<String, String> colors = getColorCode(object.TUESDAY);
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                } else if (j == 4) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    obj.labelText = Utils.returnCharIfStringNull(object.WEDNESDAY, "");
                    Pair<String, String> colors = getColorCode(object.WEDNESDAY);
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                } else if (j == 5) {
                    Model_TimeTableView obj = new Model_TimeTableView();
                    obj.labelText = Utils.returnCharIfStringNull(object.THURSDAY, "");
                    Pair<String, String> colors = getColorCode(object.THURSDAY);
                    obj.color = colors.first;
                    obj.textColor = colors.second;
                    arrayFinal.add(obj);
                }
            }
        }

        populateData(arrayFinal);
    }

    /**
     * Scans the whole colour table and keeps the last entry whose NAME equals key. With no match,
     * or a null key, both colours stay empty strings.
     */
    private Pair<String, String> getColorCode(String key) {

        String colorBg = "";
        String colorTxt = "";

        for (Response_GetTimeTableForWeek_Color object : response.dtcolor) {
            if (object.NAME.equals(key)) {
                colorBg = object.BGCODE;
                colorTxt = object.TXTCODE;
            }
        }

        Pair<String, String> pair = new Pair<>(colorBg, colorTxt);
        return pair;
    }

    /**
     * true shows the no-records text in place of the grid, and false does the reverse.
     */
    private void hideListView(boolean showNoDataAvailableView) {
        if (showNoDataAvailableView) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    // region================================== CALLBACKS ==================================

    @Override
    public void onClick(View view) {

    }

    @Override
    public void notify(Object object, String action, int position) {
    }

    @Override
    public void notifyNavBar(Object object, String action, int position) {
        // Only the calendar action is handled; every other nav bar action is ignored.
        if (action.equals(View_NavigationBar.NAVBAR_CALENDAR)) {
            datePickerButtonPressed();
        }
    }

    // endregion
}
