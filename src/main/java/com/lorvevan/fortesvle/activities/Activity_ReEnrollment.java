/*
 * Shows a student's re-enrolment record and lets the user act on it by reading a status from the
 * server, pay online, open a declaration screen, or submit a withdrawal with a reason, a
 * sub-reason and remarks. onResume fetches the record, and the response fills the labels, the
 * option list and the two spinners. Button clicks and option-list selections all come back through
 * onClick and notify, which share selectedOption, selectedReasonId and selectedSubReasonId. A
 * withdrawal goes through verifyFields, then an OK/Cancel dialog; a yes answer triggers the save
 * call. A successful save reloads the record, so the screen always shows the server's latest
 * status.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_ReEnrolment;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolment;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_SaveReEnrolment;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment_Data;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Activity_ReEnrollment extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {

    /**
     * Status codes compared with the STATUS field of the fetched record and with the ID of the
     * chosen option. They pick which panels are shown and which action Next takes.
     */
    public static String STATUS_RER = "RER";
    public static String STATUS_RES = "RES";

    public static String STATUS_INTRIS = "INTRIS";
    public static String STATUS_INTSMS = "INTSMS";

    public static String STATUS_DEC = "DEC";
    public static String STATUS_PND = "PND";
    /**
     * Compared as written, including its spelling, so it must match the server value exactly.
     */
    public static String STATUS_WITHDRAWL = "Withdrawl";

    /**
     * Reason IDs. Only OPTION_WITH_IN_DUBAI enables the sub-reason spinner and makes a sub-reason
     * required in verifyFields.
     */
    public static String OPTION_OVERSEAS = "OVER";
    public static String OPTION_WITH_IN_DUBAI = "WDUBAI";

    private Context context;
    private Activity activity;
    private ICallBack iCallBack;

    private RecyclerView recyclerView;
    private Adapter_ReEnrolment adapter_reEnrolment;
    private DividerItemDecoration dividerItemDecoration;

    private Spinner spinner_reason, spinner_subReason;
    private Button button_payOnline, button_payAtSchool, button_interestedInRIS, button_interestedInSMS,
            button_next, button_ok, button_withdraw;

    private LinearLayout linearLayout_reEnrol, linearLayout_reason, linearLayout_ok, linearLayout_pay, linearLayout_paymentDetails;
    private RelativeLayout relativeLayout;
    private EditText editText_remarks;
    private TextView textView_studentName, textView_yearGroup, textView_note, textView_date, textView_topNote, textView_fee, textview_noRecordsFound;
    private View_NavigationBar viewNavigationBar;
    private String navbar_title = "Re-enrol";
    private INavBar iNavBar;

    /**
     * Last fetched record. It is replaced on every fetch, and the click handlers read it later, so
     * they assume a fetch has already succeeded.
     */
    private Response_GetReEnrolment response;
    /**
     * Option chosen in the list, or null. onResume and a successful save reset it, and
     * nextButtonPressed refuses to proceed while it is null.
     */
    private Response_IdDesc selectedOption;
    /**
     * The reason IDs start empty and are reset before each spinner fill. An empty value is what
     * verifyFields treats as not selected.
     */
    private String selectedStudentId = "", selectedReasonId = "", selectedSubReasonId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_enrolment);
        // init must run first, because initControls and the later callbacks use the activity,
        // context and iCallBack fields it assigns.
        init();
        initNavbar();
        initControls();
    }

    private void init() {
        activity = this;
        context = this;
        // All three fields point at this activity. Dialogs and the option adapter use iCallBack to
        // report back through notify.
        iCallBack = this;

    }

    private void initNavbar() {
        iNavBar = this;
        // Replaces the default title. If the launching intent has no such extra, the header gets
        // null.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textView_studentName = findViewById(R.id.textView_studentName);
        textView_yearGroup = findViewById(R.id.textView_sno);
        textView_note = findViewById(R.id.textView_note);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        linearLayout_reason = findViewById(R.id.linearLayout_reason);
        spinner_reason = findViewById(R.id.spinner_reason);
        spinner_subReason = findViewById(R.id.spinner_subReason);
        // Disabled at start. Only choosing the OPTION_WITH_IN_DUBAI reason in the reason spinner's
        // listener enables it.
        spinner_subReason.setEnabled(false);
        editText_remarks = findViewById(R.id.editText_remarks);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that its size does not depend on the adapter contents, so content
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        linearLayout_pay = findViewById(R.id.linearLayout_pay);
        linearLayout_paymentDetails = findViewById(R.id.linearLayout_paymentDetails);
        linearLayout_reEnrol = findViewById(R.id.linearLayout_reEnrol);
        linearLayout_ok = findViewById(R.id.linearLayout_ok);
        relativeLayout = findViewById(R.id.relativeLayout);
        button_payOnline = findViewById(R.id.button_payOnline);
        button_payAtSchool = findViewById(R.id.button_payAtSchool);
        textView_date = findViewById(R.id.textView_date);
        textView_topNote = findViewById(R.id.textView_topNote);
        textView_fee = findViewById(R.id.textView_reEnrolmentFee);
        button_interestedInRIS = findViewById(R.id.button_ris);
        button_interestedInSMS = findViewById(R.id.button_sms);
        button_withdraw = findViewById(R.id.button_withdraw);
        button_next = findViewById(R.id.button_next);
        button_ok = findViewById(R.id.button_ok);

        button_payOnline.setOnClickListener(this);
        button_payAtSchool.setOnClickListener(this);
        button_interestedInRIS.setOnClickListener(this);
        button_interestedInSMS.setOnClickListener(this);
        button_withdraw.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_ok.setOnClickListener(this);
    }

    @Override
    public void notifyNavBar(Object response, String callbackId, int requestCode) {
    }

    /**
     * Fills the screen from the first data row. getDescription runs before setControlsVisibility,
     * so for DEC and PND the option list is already attached when its panel is shown.
     */
    private void populateData(Response_GetReEnrolment_Data data, String status) {
        textView_studentName.setText(data.STUDENTNAME);
        textView_yearGroup.setText(data.CLASS);

        // Shows the device's current time, not a server value, formatted with the default locale,
        // for example 05-Mar-2024 02:07 PM with a 12-hour clock.
        textView_date.setText(Html.fromHtml(String.format("<b>Transaction Date:</b> %s", DateTimeUtil.parseDate(new Date(), new SimpleDateFormat("dd-MMM-yyyy hh:mm a")))));

        textView_fee.setText(Html.fromHtml(String.format("<b>Re-enrolment Fee due:</b> AED %s", data.FEE)));
        textView_topNote.setText(Html.fromHtml(String.format("<b>Note:</b> The re-enrolment fee is non-refundable and will be adjusted against the 1st term fees.")));
        textView_note.setText(getDescription(data, status));

        setControlsVisibility(status);

        // FEE must parse as a float, or parseFloat throws. A value such as "0" or "0.00" disables
        // online payment.
        if (Float.parseFloat(data.FEE) == 0) {
            button_payOnline.setEnabled(false);
        } else {
            button_payOnline.setEnabled(true);
        }
    }

    private void populateReasonSpinner(int position) {
        // The adapter lists the items in the same order as response.Reason, so a spinner position
        // can index that list directly.
        spinner_reason.setAdapter(getArrayAdapter(response.Reason));
        spinner_reason.setSelection(position, false);
        spinner_reason.setTag(position);
        // Records the starting item now, because the listener ignores the first report for this
        // position.
        selectedReasonId = response.Reason.get(position).ID;
        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag holds the last position already handled. setSelection runs before the
                // listener is attached, and the spinner still reports its current item once on
                // layout, so that echo is ignored. The item at the starting position is recorded
                // in selectedReasonId when the spinner is populated.
                if (((int) spinner_reason.getTag()) == position) return;
                spinner_reason.setTag(position);
                selectedReasonId = response.Reason.get(position).ID;
                // Example: moving from OVER to WDUBAI enables the sub-reason spinner and copies
                // the ID of whatever sub-reason it already shows. Moving to any other reason
                // clears the sub-reason and disables the spinner.
                if (selectedReasonId.equals(OPTION_WITH_IN_DUBAI)) {
                    spinner_subReason.setEnabled(true);
                    if (spinner_subReason.getSelectedItemPosition() >= 0) selectedSubReasonId = response.SubReason.get(spinner_subReason.getSelectedItemPosition()).ID;
                } else if (selectedReasonId.equals(OPTION_OVERSEAS)) {
                    selectedSubReasonId = "";
                    spinner_subReason.setEnabled(false);
                } else {
                    selectedSubReasonId = "";
                    spinner_subReason.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void populateSubReasonSpinner(int position) {
        spinner_subReason.setAdapter(getArrayAdapter(response.SubReason));
        spinner_subReason.setSelection(position, false);
        spinner_subReason.setTag(position);
        // Order matters: this reads selectedReasonId, which populateReasonSpinner has just set.
        // Example: if the first reason is WDUBAI and SubReason has items, the ID at position 0 is
        // kept; if the first reason is OVER, the value becomes "".
        selectedSubReasonId = (Utils.isArrayEmpty(response.SubReason) || !selectedReasonId.equals(OPTION_WITH_IN_DUBAI)) ? "" : response.SubReason.get(position).ID;
        spinner_subReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as the reason spinner: the tag starts at the initial position, which
                // is recorded when the spinner is populated.
                if (((int) spinner_subReason.getTag()) == position) return;
                spinner_subReason.setTag(position);
                selectedSubReasonId = response.SubReason.get(position).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Takes a raw List and casts each item to Response_IdDesc. Any other element type throws
     * ClassCastException. The spinner shows only the DESC text.
     */
    private ArrayAdapter<String> getArrayAdapter(List list) {
        List<String> listItem = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listItem.add(((Response_IdDesc) list.get(i)).DESC);
        }
        return new ArrayAdapter<String>(this, R.layout.rowitem_spinner, listItem);
    }

    private void populateMenuArray() {
        // Gives the adapter iCallBack so that a chosen option reaches notify, and creates a new
        // adapter on every DEC or PND fetch.
        adapter_reEnrolment = new Adapter_ReEnrolment(activity, iCallBack, response.options);
        recyclerView.setAdapter(adapter_reEnrolment);
    }

    private String getDescription(Response_GetReEnrolment_Data data, String status) {
        String label = data.LABEL_TITLE;
        // Turns the three HTML line-break forms into newlines, because the result is set as plain
        // text, not through Html.fromHtml.
        String des = label.replace("<br/>", "\n").replace("<br />", "\n").replace("<br>", "\n");
        // For DEC and PND this also builds the option list as a side effect. The other statuses
        // only return the converted text.
        if (status.equals(STATUS_RER) || status.equals(STATUS_RES) || status.equals(STATUS_INTRIS) || status.equals(STATUS_INTSMS)) {
        } else if (status.equals(STATUS_DEC)) {
            populateMenuArray();
        } else if (status.equals(STATUS_PND)) {
            populateMenuArray();
        } else if (status.equals(STATUS_WITHDRAWL)) {
        }
        return des;
    }

    /**
     * Each known status shows one group and hides the rest: RER, RES and Withdrawl show the OK
     * row; INTRIS and INTSMS show payment details and pay buttons; DEC and PND show the
     * relativeLayout. An unknown status leaves every visibility unchanged.
     */
    private void setControlsVisibility(String status) {
        if (status.equals(STATUS_RER) || status.equals(STATUS_RES)) {
            linearLayout_ok.setVisibility(View.VISIBLE);
            linearLayout_paymentDetails.setVisibility(View.GONE);
            linearLayout_pay.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        } else if (status.equals(STATUS_INTRIS) || status.equals(STATUS_INTSMS)) {
            linearLayout_ok.setVisibility(View.GONE);
            linearLayout_paymentDetails.setVisibility(View.VISIBLE);
            linearLayout_pay.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else if (status.equals(STATUS_DEC)) {
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout_ok.setVisibility(View.GONE);
            linearLayout_paymentDetails.setVisibility(View.GONE);
            linearLayout_pay.setVisibility(View.GONE);
        } else if (status.equals(STATUS_PND)) {
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout_ok.setVisibility(View.GONE);
            linearLayout_paymentDetails.setVisibility(View.GONE);
            linearLayout_pay.setVisibility(View.GONE);
        } else if (status.equals(STATUS_WITHDRAWL)) {
            linearLayout_ok.setVisibility(View.VISIBLE);
            linearLayout_paymentDetails.setVisibility(View.GONE);
            linearLayout_pay.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the Next button between its two modes: Confirm while the reason panel is open,
     * Proceed while it is hidden.
     */
    private void setDropDownVisibility(boolean isVisible) {
        if (isVisible) {
            button_next.setText("Confirm");
            linearLayout_reason.setVisibility(View.VISIBLE);
        } else {
            button_next.setText("Proceed");
            linearLayout_reason.setVisibility(View.GONE);
        }
    }

    //Service calls................................................................................

    private void doGetReEnrolmentCall(boolean showProgress) {
        // The request factory builds the request body. Each success replaces the record and
        // rebuilds the spinners from scratch.
        Request_GetReEnrolment requestData = RequestJsonFactory.getInstance(activity).populateGetReEnrolment();
        ApiManager.getInstance(activity, context).GetReEnrolment(requestData, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String callbackId) {
                Activity_ReEnrollment.this.response = (Response_GetReEnrolment) response;
                // Only the first data row is used, so an empty data list throws here.
                Response_GetReEnrolment_Data data = Activity_ReEnrollment.this.response.data.get(0);
                // Stores the fee in a static field, where other screens can read it after this one
                // closes.
                AppConstants.selected_student_re_enrolment_fee = data.FEE;
                populateData(data, data.STATUS);

                // The reason panel is hidden and both IDs are cleared before the spinners are
                // refilled, so nothing from a previous fetch remains. If Reason is empty, both
                // stay "" and verifyFields will block a withdrawal.
                setDropDownVisibility(false);
                selectedReasonId = "";
                selectedSubReasonId = "";
                if (!Utils.isArrayEmpty(Activity_ReEnrollment.this.response.Reason)) {
                    populateReasonSpinner(0);
                    populateSubReasonSpinner(0);
                }
            }

            @Override
            public void noDataAvailable(Object data, String callbackId) {
                textview_noRecordsFound.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Object data, String callbackId) {
                Response_Error error = (Response_Error) data;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the APPID of the given record with the status, the current reason and sub-reason IDs,
     * and the remarks typed at the time of the call.
     */
    private void doSaveReEnrolmentCall(Response_GetReEnrolment_Data data, boolean showProgress, String status) {
        String remarks = editText_remarks.getText().toString();
        Request_SaveReEnrolment requestData = RequestJsonFactory.getInstance(activity).populateSaveReEnrolment(data.APPID, status, selectedReasonId, selectedSubReasonId, remarks);
        ApiManager.getInstance(activity, context).SaveReEnrolment(requestData, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String callbackId) {
                Response_Save save = (Response_Save) response;
                Toast.makeText(context, save.message, Toast.LENGTH_SHORT).show();

                // The message is shown whatever the result. The selection is reset and the record
                // refetched only when is_saved equals AppConstants.KEY_1.
                if (save.is_saved.equals(AppConstants.KEY_1)) {
                    selectedOption = null;
                    setDropDownVisibility(false);
                    doGetReEnrolmentCall(true);
                }
            }

            @Override
            public void noDataAvailable(Object data, String callbackId) {

            }

            @Override
            public void onError(Object data, String callbackId) {
                Response_Error error = (Response_Error) data;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Intersted in RIS, SMS and withDraw.....................................................................

    private void openReEnrolmentDeclaration(String status) {
        // The whole response is put in the intent, so Response_GetReEnrolment must be Serializable
        // or Parcelable for putExtra to accept it.
        Intent intent = new Intent(activity, Activity_ReEnrollment_Declaration.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_STATUS, status);
        intent.putExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_RESPONSE, response);
        startActivity(intent);
    }

    //Payment........................................................................................................

    private void openNIPaymentWebView(Response_GetReEnrolment_Data data, String status, int requestCode) {
        String schoolID = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
        String weburl = String.format(Locale.ENGLISH, "%s&aid=%s", AppConstants.vle_links.URL_RE_ENROLMENT_NI, data.APPID, schoolID);

        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, AppConstants.TITLE_RE_ENROL);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, weburl);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_ESHOP_NI, true);
        // Starts the web view flagged for NI payment under the re-enrolment title, then finishes
        // this screen. Returning from payment therefore does not bring this instance back.
        startActivityForResult(intent, requestCode);
        finish();
    }

    //OnSubmit.........................................................................................................

    private boolean verifyFields() {
        // The checks run in order and only the first failure shows a toast: reason, then remarks,
        // then the sub-reason, and that last one only for OPTION_WITH_IN_DUBAI.
        boolean isValid = false;
        String remarks = editText_remarks.getText().toString();
        if (TextUtils.isEmpty(selectedReasonId)) {
            Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if (TextUtils.isEmpty(remarks)) {
            Toast.makeText(context, "Please enter remarks", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            if (selectedReasonId.equals(OPTION_WITH_IN_DUBAI)) {
                if (TextUtils.isEmpty(selectedSubReasonId)) {
                    Toast.makeText(context, "Please select sub-reason", Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void nextButtonPressed() {
        // Example: with DEC chosen, the reason OVER and remarks filled in, Next opens the
        // withdrawal OK/Cancel dialog. Any other option goes straight to the declaration screen
        // with that option's ID as status.
        if (selectedOption != null) {
            String status = selectedOption.ID;
            if (status.equals(STATUS_DEC)) {
                if (verifyFields()) {
                    new Dialog_OkCancel((FragmentActivity) activity, this, Dialog_OkCancel.WITHDRAWAL, 0).showDialog();
                }
            } else {
                openReEnrolmentDeclaration(status);
            }
        } else {
            Toast.makeText(context, "Please select any option to proceed.", Toast.LENGTH_SHORT).show();
        }
    }

    //CallBack...........................................................................................

    @Override
    public void notify(Object data, String methodName, int requestCode) {
        // A yes from the withdrawal dialog saves the first data row with status DEC. The reason,
        // sub-reason and remarks are taken as they are when yes is pressed.
        if (methodName.equals(AppConstants.DIALOG_KEY_YES)) {
            doSaveReEnrolmentCall(response.data.get(0), true, STATUS_DEC);
        } else if (methodName.equals(AppConstants.CALLBACKID_RE_ENROLMENT)) {
            // The option list reports its choice with this callback ID and a Response_IdDesc.
            // Choosing DEC opens the reason panel, and any other option closes it.
            selectedOption = (Response_IdDesc) data;
            if (selectedOption.ID.equals(STATUS_DEC)) {
                setDropDownVisibility(true);
            } else {
                setDropDownVisibility(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_payOnline:
                // Opens payment for the first data row with request code 1. The pay button is
                // enabled only when the fee is not zero.
                openNIPaymentWebView(response.data.get(0), "", 1);
                break;
            case R.id.button_ris:
                openReEnrolmentDeclaration(STATUS_INTRIS);
                // The panel is hidden right after the declaration screen starts, so it is already
                // closed when the user comes back here.
                setDropDownVisibility(false);
                break;
            case R.id.button_sms:
                openReEnrolmentDeclaration(STATUS_INTSMS);
                setDropDownVisibility(false);
                break;
            case R.id.button_withdraw:
                // Only opens the reason panel and does not set selectedOption. Next still needs an
                // option chosen in the list.
                setDropDownVisibility(true);
                break;
            case R.id.button_next:
                nextButtonPressed();
                break;
            case R.id.button_ok:
                finish();
                break;
            default:
                break;
        }
    }

    //OnResume...........................................................................................

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, for example from the declaration screen. It
        // clears the chosen option and refetches, so the spinners and panels are rebuilt.
        selectedOption = null;
        doGetReEnrolmentCall(true);
    }

    /**
     * Any broadcast this receiver gets closes the activity, and the intent's contents are not
     * read.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };
}
