/*
 * Shows the re-enrolment payment summary and sends the parent to an online payment web page. The
 * student name, year group and fee come from static fields on AppConstants, and the school name
 * comes from the first entry of the re-enrolment response passed in the intent. Both the Pay
 * Online button and a checkout-agree callback open the payment web view for the response's APPID.
 * Each way of leaving (Back, the nav bar back button, or starting payment) goes through
 * finishActivity(), which closes the screen and posts a local broadcast announcing that
 * re-enrolment has finished.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment_Data;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Activity_ReEnrollment_Payment extends BaseActivity implements
        INavBar, ICallBack, View.OnClickListener {

    private String navbar_title = "Re-enrol";
    private Activity activity;
    private Context context;
    //navigation bar
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    //controls
    private TextView textView_studentName, textView_date, textView_topNote, textView_fee;
    private TextView textView_note;
    private Button button_payOnline, button_payAtSchool;
    //intent values
    private String status;
    /**
     * Only data.get(0) is read, for SCHOOLNAME in the note and APPID in the payment URL.
     */
    private Response_GetReEnrolment response;
    //callback
    private ICallBack iCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() must run first: populateData(response.data.get(0)) on the following lines depends
        // on the response extra it loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_enrolment_payment);

        // INIT
        init();
        initNavbar();
        initControls();

        // POPULATE DATA
        populateData(response.data.get(0));
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        // GET INTENT DATA
        status = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_STATUS);
        response = (Response_GetReEnrolment) getIntent().getExtras().get(AppConstants.INTENT_EXTRA_RE_ENROLMENT_RESPONSE);
    }

    private void initNavbar() {

        // INIT NAVIGATION BAR
        iNavBar = this;
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {

        // INIT CONTROLS
        textView_studentName = (TextView) findViewById(R.id.textView_studentName);
        textView_date = (TextView) findViewById(R.id.textView_date);
        textView_topNote = (TextView) findViewById(R.id.textView_topNote);
        textView_fee = (TextView) findViewById(R.id.textView_reEnrolmentFee);
        textView_note = (TextView) findViewById(R.id.textView_note);

        button_payOnline = (Button) findViewById(R.id.button_payOnline);
        button_payAtSchool = (Button) findViewById(R.id.button_payAtSchool);

        button_payOnline.setOnClickListener(this);
        button_payAtSchool.setOnClickListener(this);
    }

    private void populateData(Response_GetReEnrolment_Data response) {

        // POPULATE DATA
        textView_studentName.setText(Html.fromHtml(String.format("<b>Student Name:</b> %s<br><b>Year Group:</b> Year %s", AppConstants.selected_student_name, AppConstants.selected_student_current_reg)));
        // The school name is the only field taken from the response; the rest of the summary
        // relies on shared AppConstants state that earlier screens must have set.
        textView_topNote.setText(String.format("Thank you for confirming your intention to re-enrol your child at %s. \n\nTo submit your payment, by paying online, please click on the button below.\n", response.SCHOOLNAME));
        // The transaction date is the device's current time when the screen is built, formatted
        // with the pattern dd-MMM-yyyy hh:mm a (12-hour clock with AM/PM), and not a time returned
        // by the server.
        textView_date.setText(Html.fromHtml(String.format("<b>Transaction Date:</b> %s", DateTimeUtil.parseDate(new Date(), new SimpleDateFormat("dd-MMM-yyyy hh:mm a")))));
        // The fee is shown exactly as stored in AppConstants.selected_student_re_enrolment_fee,
        // followed by the AED suffix, with no formatting applied.
        textView_fee.setText(Html.fromHtml(String.format("<b>Re-enrolment Fee due:</b> %s AED", AppConstants.selected_student_re_enrolment_fee)));
        textView_note.setText(Html.fromHtml("<b>Note:</b> The re-enrolment fee is non-refundable and will be adjusted against the 1st term fees."));
    }

    //=============================================================================================
    //======================================= CONTROL EVENTS ======================================
    //=============================================================================================

    @Override
    public void notifyNavBar(Object object, String source, int callback_source) {

        // navbar call back
        if (source.equals(View_NavigationBar.NAVBAR_BACK_ID))
            finishActivity();
    }

    /**
     * Reacts only to the checkout-agree dialog key and starts the same payment flow as the Pay
     * Online button; any other source is ignored.
     */
    @Override
    public void notify(Object object, String source, int callback_source) {

        // callback
        if (source.equals(AppConstants.DIALOG_KEY_CART_CHECKOUT_AGREE))
            openNIPaymentWebView(response.data.get(0), "", 1);
    }

    //=============================================================================================
    //===================================== CUSTOM METHODS ========================================
    //=============================================================================================

    private void openNIPaymentWebView(Response_GetReEnrolment_Data response, String url, int request_code) {
        String strSelectedSchoolID = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
        // The url argument is overwritten here. The base link must already carry a query string,
        // because aid is appended with an ampersand: a base ending in ?x=1 with APPID 42 becomes
        // ?x=1&aid=42.
        url = String.format(Locale.ENGLISH, "%s&aid=%s", AppConstants.vle_links.URL_RE_ENROLMENT_NI, response.APPID);

        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Payment");
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, url);
        // Marks the web view as a payment page before it opens.
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_ESHOP_NI, true);
        // The screen is finished straight after launching, so any result returned for request_code
        // 1 is not handled by this activity.
        startActivityForResult(intent, request_code);

        finishActivity();
    }

    //=============================================================================================
    //====================================== BUTTON CLICKS ========================================
    //=============================================================================================

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; finishActivity() is still called so
        // that the finish broadcast goes out on Back as well.
        super.onBackPressed();
        finishActivity();
    }

    private void finishActivity() {
        finish();

        // Every exit goes through this method, so any receiver registered with
        // LocalBroadcastManager for this action is told the re-enrolment flow ended and can close
        // itself.
        Intent intent = new Intent(AppConstants.BRODCAST_ID_FINISH_RE_ENROLMENT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_payOnline:
                openNIPaymentWebView(response.data.get(0), "", 1);
                break;
            case R.id.button_payAtSchool:
                // Pay at School has no handler attached, so pressing it leaves the screen as it
                // is.
                break;
        }
    }
}
