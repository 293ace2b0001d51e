/*
 * Lets a user plan an absence for one or more children. It loads absence types, reasons, bus
 * pickups and shifts from the server, fills three spinners and a sibling checklist, collects a
 * date range and remarks, validates them and sends one XML record to be saved. The shared field
 * response is set when the load call returns and feeds every spinner and the later reset, so the
 * spinners are built only inside that callback. Spinner and date-picker listeners copy each
 * selection into string fields. verfiyFields adds the sibling IDs and remarks just before
 * getXmlInputObject reads them all. A successful save resets the form to the first server entries.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_PlannedAbsence_Siblings;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.factories.XmlRequests;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPlannedAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_SavePlannedAbsence;
import com.lorvevan.fortesvle.models.response.absence.Response_GetPlannedAbsence;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.xml.DATA;
import com.lorvevan.fortesvle.models.xml.PLANABSEONE;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Activity_PlannedAbsence extends BaseActivity implements INavBar, ICallBack,
        View.OnClickListener {

    // COMMON
    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private SimpleDateFormat dateFormatter;
    private String navbar_title = "Planned Absence";


    //SPINNER STRINGS
    private String TEXT_SELECT_ANY = "Select Any";
    /**
     * Sentinel shown in the date labels and held in fromDate and toDate until a date is picked.
     * Validation compares against this exact text to tell that a date is unset.
     */
    private String TEXT_SELECT_DATE = "Select Date";

    private String TEXT_HOLIDAY = "Holiday";
    private String TEXT_MEDICAL = "Medical";
    private String TEXT_SCHOOL = "School";
    private String TEXT_BUS = "Bus";
    private String TEXT_AM = "AM";
    private String TEXT_PM = "PM";
    private String TEXT_AM_PM = "AM & PM";


    //DECLARE
    private int MAX_LENGTH_TEXTVIEW_REMARKS = 200;


    // GIVE VALUES
    private String ID_SELECT_ANY = "";
    /**
     * Compared with server entry IDs. The type spinner reacts only to "S" or "B", and verfiyFields
     * treats any type other than "S" as needing a shift.
     */
    private String ID_SCHOOL = "S";
    private String ID_BUS = "B";
    private String ID_HOLIDAY = "H";
    private String ID_MEDICAL = "M";
    private String ID_AM = "A";
    private String ID_PM = "P";
    private String ID_AM_PM = "AP";


    //VIEWS
    private View_NavigationBar viewNavigationBar;
    private RecyclerView recyclerView;
    private Spinner spinner_type, spinner_reason, spinner_shift;
    private Button button_save, button_fromDate, button_toDate, button_history;
    private EditText editText_remarks;
    private TextView textView_fromDate, textView_toDate, textView_to;
    private LinearLayout linearLayout_to;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private DividerItemDecoration dividerItemDecoration;


    //DYNAMIC VARIABLES
    private String type, reason, shift, siblingIds, fromDate, toDate, remarks, yearEndDate;

    /**
     * Server data from the load call. It is null until onResponse runs, and it is read by the
     * getters, the type spinner's bus branch and clearFields.
     */
    Response_GetPlannedAbsence response;


    // SPINNER ARRAYS
    List<Response_IdDesc> typeArray, reasonArray, shiftArray;

    // SIBLINGS ARRAY
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;
    /**
     * Built in populateSiblings over siblingsArray. getSiblingsIds reads the checked rows from it
     * and returns an empty string while it is still null.
     */
    private Adapter_PlannedAbsence_Siblings adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planned_absence);
        // init sets plain state only. initControls must find the views before
        // callGetPlannedAbsence, because the response callback fills those spinners and the list.
        init();
        initNavbar();
        initControls();
        callGetPlannedAbsence(true);

    }

    /**
     * siblingsArray is the same list object held by Activity_Dashboard's static field, so changes
     * made here, such as clearing checkboxes, are visible there too. The defaults set below are
     * replaced by the first server entries once the load call returns.
     */
    private void init() {
        activity = this;
        context = this;
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

        // SIBLINGS DATA
        siblingsArray = Activity_Dashboard.siblingsArray;

        // SET DEFAULT VALUES
        type = ID_SCHOOL;
        reason = shift = ID_SELECT_ANY;
        siblingIds = "";
        fromDate = toDate = TEXT_SELECT_DATE;
        remarks = "";
    }

    private void initNavbar() {

        // NAVIGATION BAR VIEW
        iNavBar = this;

        // GET INTENT VALUES
        Intent intent = getIntent();
        // The caller's extra replaces the field's default title.
        navbar_title = intent.getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        // INIT
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);

        // SET VALUES
        viewNavigationBar.setHeaderText(navbar_title);

    }

    private void initControls() {

        // SPINNER
        spinner_type = (Spinner) findViewById(R.id.spinner_type);
        spinner_reason = (Spinner) findViewById(R.id.spinner_reason);
        spinner_shift = (Spinner) findViewById(R.id.spinner_shift);

        // RECYCLERVIEW
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_childern);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // BUTTONS
        button_fromDate = (Button) findViewById(R.id.button_fromDate);
        button_toDate = (Button) findViewById(R.id.button_toDate);
        textView_fromDate = (TextView) findViewById(R.id.textview_fromDate);
        textView_toDate = (TextView) findViewById(R.id.textview_toDate);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        button_save = (Button) findViewById(R.id.button_retrivePassword);
        button_history = (Button) findViewById(R.id.button_history);

        // CONTROLS FOR SCHOOL & BUS
        textView_to = (TextView) findViewById(R.id.textview_to);
        linearLayout_to = (LinearLayout) findViewById(R.id.linearlayout_to);

        // SET ON CLICK LISTENERS
        button_fromDate.setOnClickListener(this);
        button_toDate.setOnClickListener(this);
        // The date labels open the same pickers as their buttons, so tapping either one picks a
        // date.
        textView_fromDate.setOnClickListener(this);
        textView_toDate.setOnClickListener(this);
        button_save.setOnClickListener(this);
        button_history.setOnClickListener(this);

    }

    /**
     * Runs from the load callback once response is set. The reason spinner always starts on the
     * school Reason list, whichever type is first in AbsenceType.
     */
    private void populateData() {
        populateTypeSpinner();

        // FOR BY DEFAULT SCHOOL REASON
        populateReasonSpinner(getReasonArray());

        populateShiftSpinner();
        populateSiblings();
    }

    /**
     * Adds a new divider on each call, which is why clearFields removes the old one first. The
     * adapter is recreated over siblingsArray, so its rows show whatever checkbox state that list
     * holds.
     */
    private void populateSiblings() {

        // ADD DIVIDER
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new Adapter_PlannedAbsence_Siblings(activity, iCallBack, siblingsArray);
        recyclerView.setAdapter(adapter);
    }

    private List<Response_IdDesc> getTypeArray() {

        // Cached in typeArray so the type listener can map a spinner position back to an ID.
        typeArray = response.AbsenceType;
        return typeArray;
    }

    private List<Response_IdDesc> getReasonArray() {

        // Cached in reasonArray so the reason listener and the school branch of the type listener
        // can read IDs by position.
        reasonArray = response.Reason;
        return reasonArray;
    }

    private List<Response_IdDesc> getShiftArray() {
        // Cached in shiftArray for the shift listener's position-to-ID lookup.
        shiftArray = response.Shift;
        return shiftArray;
    }

    /**
     * Bus mode (true) relabels the row "Shift", shows the shift spinner and hides the to-date row.
     * School mode does the reverse, which matches verfiyFields asking for a to date only for
     * school.
     */
    private void showShiftControls(boolean show) {

        textView_to.setText(show ? "Shift" : "To");
        spinner_shift.setVisibility(show ? View.VISIBLE : View.GONE);
        linearLayout_to.setVisibility(show ? View.GONE : View.VISIBLE);

    }


    // SPINNER - SCHOOL - BUS
    private void populateTypeSpinner() {

        spinner_type.setAdapter(getArrayAdapter(getTypeArray()));
        // Setting the selection without animation and tagging position 0 records the position the
        // code chose itself. The listener can then ignore the callback Android delivers for it.
        spinner_type.setSelection(0, false);
        spinner_type.setTag(0);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                // Skips events for the position already recorded, such as the first layout
                // callback for item 0. Any other position updates the tag and the fields.
                if ((int) spinner_type.getTag() == position)
                    return;
                spinner_type.setTag(position);
                // Only IDs "S" and "B" change state. Any other type ID just updates the tag and
                // leaves type, reason and the reason list as they were. A switch rebuilds the
                // reason spinner and resets reason to its first entry, so that list must hold at
                // least one item.
                if (typeArray.get(position).ID.equals(ID_SCHOOL)) {
                    type = ID_SCHOOL;
                    populateReasonSpinner(reasonArray);
                    showShiftControls(false);
                    reason = reasonArray.get(0).ID;
                } else if (typeArray.get(position).ID.equals(ID_BUS)) {
                    type = ID_BUS;
                    // For bus, the reason spinner lists pickup points and reason holds a pickup
                    // ID.
                    populateReasonSpinner(response.Pickup);
                    showShiftControls(true);
                    reason = response.Pickup.get(0).ID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    // SPINNER - SCHOOL REASON OR BUS PICKUP
    private void populateReasonSpinner(List<Response_IdDesc> array) {

        // Replaces the adapter and listener on every call. Spinner positions match indexes in
        // array because getArrayAdapter keeps the list order.
        spinner_reason.setAdapter(getArrayAdapter(array));
        spinner_reason.setSelection(0, false);
        spinner_reason.setTag(0);
        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                if ((int) spinner_reason.getTag() == position)
                    return;
                spinner_reason.setTag(position);
                // Reads the ID from the list that matches the current type. The list given to
                // populateReasonSpinner must therefore be reasonArray for school and
                // response.Pickup for bus.
                if (type.equals(ID_SCHOOL)) {
                    reason = reasonArray.get(position).ID;
                } else if (type.equals(ID_BUS))
                    reason = response.Pickup.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    // SPINNER - ANY - AM - PM - AM_PM
    private void populateShiftSpinner() {


        spinner_shift.setAdapter(getArrayAdapter(getShiftArray()));
        spinner_shift.setSelection(0, false);
        spinner_shift.setTag(0);
        spinner_shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if ((int) spinner_shift.getTag() == position)
                    return;
                spinner_shift.setTag(position);
                // shift holds the ID of the shiftArray entry at the chosen index.
                shift = shiftArray.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Opens a picker on today, with today as the earliest day and the server's year end, when
     * known, as the latest. The chosen day is written as dd-MM-yyyy to both the label and
     * fromDate, the format that verfiyFields and getXmlInputObject parse.
     */
    private void fromDatePickerButtonPressed() {

        // DATEPICKER

        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                String selectdDate = dateFormatter.format(newDate.getTime()) ;
                textView_fromDate.setText(selectdDate);
                fromDate = selectdDate;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current instant, so past days cannot be picked.
        fromDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        if (!TextUtils.isEmpty(yearEndDate))
            fromDatePickerDialog.getDatePicker().setMaxDate(DateTimeUtil.getTimeInMillis(yearEndDate, new SimpleDateFormat("dd-MM-yyyy")));
        fromDatePickerDialog.setOwnerActivity(activity);
        fromDatePickerDialog.show();

    }

    /**
     * Follows the same flow as the from-date picker but writes toDate and its label. The two
     * pickers are independent, so the order of the two dates is checked only in verfiyFields.
     */
    private void toDatePickerButtonPressed() {

        // DATEPICKER
        Calendar calendar = Calendar.getInstance();
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                String selectdDate = dateFormatter.format(newDate.getTime()) ;
                textView_toDate.setText(selectdDate);
                toDate = selectdDate;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        if (!TextUtils.isEmpty(yearEndDate))
            toDatePickerDialog.getDatePicker().setMaxDate(DateTimeUtil.getTimeInMillis(yearEndDate, new SimpleDateFormat("dd-MM-yyyy")));
        toDatePickerDialog.show();

    }

    /**
     * Maps each entry to its DESC text in list order. Because the parameter is a raw List, every
     * element must be a Response_IdDesc or the cast throws.
     */
    private ArrayAdapter<String> getArrayAdapter(List list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(((Response_IdDesc) list.get(i)).DESC);
        }
        return new ArrayAdapter<String>(activity, R.layout.rowitem_spinner, stringList);
    }

    /**
     * Builds a comma-terminated list of the STDIDs of checked rows; for example, checked rows with
     * IDs 12 and 15 give "12,15,". With no adapter yet or nothing checked it returns an empty
     * string, which verfiyFields reports as no child selected.
     */
    public String getSiblingsIds() {

        StringBuilder builder = new StringBuilder();

        builder.append("");

        if (adapter == null)
            return builder.toString();

        List<Response_GetDashboardInfo_Siblings> siblings = adapter.getDataList();
        for (int i = 0; i < siblings.size(); i++) {
            Response_GetDashboardInfo_Siblings data = siblings.get(i);
            if (data.checkBoxSelected) {
                builder.append(String.format(Locale.ENGLISH, "%s,", data.STDID));
            }
        }
        return builder.toString();
    }

    // WEB SERVICES DATA
    private void callGetPlannedAbsence(boolean showProgress) {
        Request_GetPlannedAbsence request = RequestJsonFactory.getInstance(activity).populateGetPlannedAbsence();
        ApiManager.getInstance(activity, context).GetPlannedAbsenceData(request, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String tag) {

                // Each default falls back to an empty string when its list is empty. An empty
                // reason then fails validation, and an empty type sends verfiyFields down the
                // non-school branch.
                response = (Response_GetPlannedAbsence) object;
                type = Utils.isArrayEmpty(response.AbsenceType) ? "" : response.AbsenceType.get(0).ID;
                reason = Utils.isArrayEmpty(response.Reason) ? "" : response.Reason.get(0).ID;
                shift = Utils.isArrayEmpty(response.Shift) ? "" : response.Shift.get(0).ID;

                if (!TextUtils.isEmpty(response.year_end_date)) {
                    // The server sends the year end as MM/dd/yyyy. It is stored as dd-MM-yyyy for
                    // the pickers' maximum date.
                    yearEndDate = DateTimeUtil.parseDate(response.year_end_date, new SimpleDateFormat("MM/dd/yyyy"), new SimpleDateFormat("dd-MM-yyyy"));
                }

                // The spinners and sibling list are built only here, after response is set,
                // because they read from it.
                populateData();

            }

            @Override
            public void onError(Object object, String tag) {
                Response_Error response_error = (Response_Error) object;
                // A failed load only shows a toast. The spinners stay empty and response stays
                // null.
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String tag) {

            }
        });
    }

    private void doSubmitPlannedAbsenceCall(boolean showProgress) {

        // Spaces are stripped from the whole generated XML. Remarks were URL-encoded first, so
        // their spaces are already '+' and survive this step.
        String xmlString = new XmlRequests().createSavePlannedAbsence(getXmlInputObject()).replace(" ", "");

        Request_SavePlannedAbsence request = RequestJsonFactory.getInstance(activity).populateSubmitAbsence(xmlString);
        ApiManager.getInstance(activity, context).SavePlannedAbsence(request, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String tag) {
                Response_Save save = (Response_Save) object;
                // The form is reset only when is_saved equals AppConstants.KEY_1. The server
                // message is shown either way.
                if (save.is_saved.equals(AppConstants.KEY_1)) {
                    clearFields();
                }

                Toast.makeText(context, save.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Object object, String tag) {
                Response_Error response_error = (Response_Error) object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String tag) {

            }
        });
    }

    /**
     * Wraps the current selections in a single DATA record inside a PLANABSEONE.
     */
    private PLANABSEONE getXmlInputObject() {

        // Sends the dates as yyyy-M-d. For example, day 05 of month 03 becomes "-3-5" after the
        // year, with the order reversed and leading zeros dropped. The fields keep dd-MM-yyyy, so a
        // failed save can be retried.
        String fromDate = DateTimeUtil.parseDate(this.fromDate, new SimpleDateFormat("dd-MM-yyyy"), new SimpleDateFormat("yyyy-M-d", Locale.US));
        // toDate is validated only for school, so in bus mode it may still hold the "Select Date"
        // text when it is parsed here.
        String toDate = DateTimeUtil.parseDate(this.toDate, new SimpleDateFormat("dd-MM-yyyy"), new SimpleDateFormat("yyyy-M-d", Locale.US));

        PLANABSEONE PLANABSEONE = new PLANABSEONE();
        ArrayList<DATA> dataArrayList = new ArrayList<>();
        DATA DATA = new DATA();
        DATA.ID = "";
        DATA.TYPE = type;
        DATA.REASON = reason;
        // REASON and PICKUP get the same value because reason holds either a school reason ID or a
        // bus pickup ID, depending on type.
        DATA.PICKUP = reason;
        DATA.SHIFT = shift;
        try {
            // Every Java platform must support UTF-8, so the catch is not reached in practice.
            // Encoding turns spaces into '+' and escapes characters such as '<' and '&'.
            DATA.REMARKS = URLEncoder.encode(remarks, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // siblingIds and remarks are the values verfiyFields stored just before this call.
        DATA.SIBLING = siblingIds;
        DATA.FROM = fromDate;
        DATA.TO = toDate;
        dataArrayList.add(DATA);
        PLANABSEONE.data = dataArrayList;
        return PLANABSEONE;

    }

    /**
     * Does nothing before the first populateSiblings, when no divider exists yet.
     */
    private void removeDecoration() {
        if (dividerItemDecoration != null)
            recyclerView.removeItemDecoration(dividerItemDecoration);
    }

    private void clearFields() {

        // Must run before populateSiblings adds a fresh divider, or dividers would pile up with
        // each save.
        removeDecoration();

        int size = siblingsArray.size();

        for (int i = 0; i < size; i++) {
            Response_GetDashboardInfo_Siblings data = siblingsArray.get(i);
            // Unchecks every sibling in the shared list. The set call writes the same object back.
            data.checkBoxSelected = false;
            siblingsArray.set(i, data);
        }
        populateSiblings();

        textView_toDate.setText(TEXT_SELECT_DATE);
        textView_fromDate.setText(TEXT_SELECT_DATE);
        editText_remarks.setText("");

        // Unlike the load callback, these lines read get(0) directly, so AbsenceType and Reason
        // must not be empty.
        type = response.AbsenceType.get(0).ID;
        reason = response.Reason.get(0).ID;
        siblingIds = "";
        fromDate = toDate = TEXT_SELECT_DATE;
        // Shift goes back to the first server entry, matching the spinner's position zero.
        shift = Utils.isArrayEmpty(response.Shift) ? "" : response.Shift.get(0).ID;
        remarks = "";

        // Moving the spinners back to 0 lets any listener whose tag differs rebuild its state from
        // the first entry. The type listener, for example, then refills the reason spinner from
        // the matching list.
        spinner_type.setSelection(0);
        spinner_reason.setSelection(0);
        spinner_shift.setSelection(0);
    }

    private void saveButtonPressed() {
        // Validation must run first. Besides checking, it stores the siblingIds and remarks that
        // the request reads.
        if (verfiyFields()) {
            doSubmitPlannedAbsenceCall(true);
        }
    }

    private void historyButtonPressed() {
        Intent intent = new Intent(activity, Activity_AbsenceHistory.class);
        // Passes the title under the same extra key this screen reads in initNavbar.
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Planned Absence History");
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a toast. The shared checks are
     * a reason, a checked child, a from date and non-empty remarks. Non-school then needs a shift
     * and a from date that passes checkDate against today. School needs a to date and the from, to
     * and today order checks.
     */
    private boolean verfiyFields() {

        siblingIds = getSiblingsIds();
        remarks = editText_remarks.getText().toString().trim();
        // Today as dd-MM-yyyy, the format checkDate parses.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // CHECK REASON
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(context, ErrorText.ERRORSTRING_REASONREQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }

        // CHECK SIBLINGS
        else if (TextUtils.isEmpty(siblingIds)) {
            Toast.makeText(context, ErrorText.ERRORSTRING_CHILDREQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }

        // CHECK FROM DATE
        else if (fromDate.equals(TEXT_SELECT_DATE)) {
            Toast.makeText(context, ErrorText.ERRORSTRING_DATERANGEREQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }


        // CHECK - REMARKS
        else if (TextUtils.isEmpty(remarks)) {
            Toast.makeText(context, ErrorText.ERRORSTRING_REMARKS_REQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }

        // CHECK - SHIFT - BUS
        else if (!type.equals(ID_SCHOOL)) {
            if (TextUtils.isEmpty(shift)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_SHIFTREQUIRED, Toast.LENGTH_SHORT).show();
                return false;
            }

            // CHECK FROM DATE
            else if (fromDate.equals(TEXT_SELECT_DATE)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_DATERANGEREQUIRED, Toast.LENGTH_SHORT).show();
                return false;
            }

            // CHECK FROM DATE IS AFTER CURRENT DATE
            else if (!checkDate(currentDate, fromDate)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_FROMDATEERROR, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;


        }

        // CHECK - TO DATE -  SCHOOL
        else if (type.equals(ID_SCHOOL)) {

            // CHECK TO DATE
            if (toDate.equals(TEXT_SELECT_DATE)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_DATERANGEREQUIRED, Toast.LENGTH_SHORT).show();
                return false;
            }

            // CHECK FROM DATE IS BEFORE TO DATE
            else if (!checkDate(fromDate, toDate)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_DATEERROR, Toast.LENGTH_SHORT).show();
                return false;
            }

            // CHECK FROM DATE IS AFTER CURRENT DATE
            else if (!checkDate(currentDate, fromDate)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_FROM_CURRENT_DATEERROR, Toast.LENGTH_SHORT).show();
                return false;
            }
            // CHECK TO DATE IS AFTER CURRENT DATE
            else if (!checkDate(currentDate, toDate)) {
                Toast.makeText(context, ErrorText.ERRORSTRING_TO_CURRENT_DATEERROR, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when compareDate returns INDEX_DATEAFTER for the pair, parsed as
     * dd-MM-yyyy. Every other result passes.
     */
    private boolean checkDate(String fromDate, String toDate) {
        return DateTimeUtil.compareDate(fromDate, toDate, new SimpleDateFormat("dd-MM-yyyy")) == DateTimeUtil.INDEX_DATEAFTER ? false : true;
    }

    /**
     * Required by ICallBack. Nothing from the sibling adapter is handled.
     */
    @Override
    public void notify(Object object, String tag, int viewId) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. Each date button and its text label lead to the same
        // picker.
        if (v == button_save)
            saveButtonPressed();
        else if (v == button_history)
            historyButtonPressed();

        else if (v == button_fromDate || v == textView_fromDate)
            fromDatePickerButtonPressed();
        else if (v == button_toDate || v == textView_toDate)
            toDatePickerButtonPressed();
    }

    /**
     * Required by INavBar. Navigation bar events are not handled here.
     */
    @Override
    public void notifyNavBar(Object object, String tag, int viewId) {

    }
}
