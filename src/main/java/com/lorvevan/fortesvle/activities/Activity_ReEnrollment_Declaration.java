/*
 * Shows a student's re-enrolment declaration and saves the parent's confirmation to the server.
 * The re-enrolment response and status come in through the launching intent. The student name,
 * class and terms text are taken from the response's first data entry. Confirm only sends the save
 * request once the declaration checkbox is ticked. A saved result opens the tuition fee detail
 * screen and closes this one, while a failed save shows a toast and leaves the user here to retry.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_SaveReEnrolment;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

public class Activity_ReEnrollment_Declaration extends BaseActivity implements
        INavBar, ICallBack, View.OnClickListener {

    private String navbar_title = "Re-enrol";
    private Activity activity;
    private Context context;
    //navigation bar
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    //controls
    private TextView textView_studentName, textView_yearGroup;
    private Button button_confirm, button_decline;
    private TextView textView_note;
    private CheckBox checkBox;
    //intent values
    private String status;
    /**
     * Full re-enrolment response from the intent; every use here reads only data.get(0), so the
     * sender must supply at least one data entry.
     */
    private Response_GetReEnrolment response;
    //static var
    public static int
            BUTTON_DECLINE = 1,
            BUTTON_CONFIRM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init() loads response from the intent, and initControls() binds the
        // views, so both must run before populateData(response.data.get(0)) reads and fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_enrolment_declaration);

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

        // GET INTENT DATA
        status = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_STATUS);
        // The extra is fetched as a plain Object and cast, so the sender must put a
        // Response_GetReEnrolment under this key; any other type fails here with a
        // ClassCastException.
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
        textView_yearGroup = (TextView) findViewById(R.id.textView_sno);
        textView_note = (TextView) findViewById(R.id.textView_note);

        checkBox = (CheckBox) findViewById(R.id.checkBox_accept);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_decline = (Button) findViewById(R.id.button_decline);

        button_confirm.setOnClickListener(this);
        button_decline.setOnClickListener(this);
    }

    private void populateData(Response_GetReEnrolment_Data response) {

        // POPULATE DATA
        textView_studentName.setText(response.STUDENTNAME);
        // The CLASS value is shown in the view bound as textView_yearGroup, whose layout id is
        // textView_sno.
        textView_yearGroup.setText(response.CLASS);

        // TNC is treated as HTML, so its tags are rendered as styled text instead of being shown
        // literally.
        textView_note.setText(Html.fromHtml(response.TNC));
    }

    //=============================================================================================
    //====================================== SERVICE CALL =========================================
    //=============================================================================================

    private void doSaveReEnrolmentCall(
            Response_GetReEnrolment_Data response,
            boolean shouldShowProgressDialog, String status, final int callback_source) {

        // Only APPID and the status are sent; the three trailing arguments to
        // populateSaveReEnrolment are empty strings.
        Request_SaveReEnrolment request = RequestJsonFactory.getInstance(activity)
                .populateSaveReEnrolment(
                        response.APPID,
                        status,
                        "",
                        "",
                        "");

        // The callback source passed in is not forwarded to the request; the result is handled
        // entirely by this anonymous INetworkCallBack.
        ApiManager
                .getInstance(activity, context)
                .SaveReEnrolment(
                        request,
                        shouldShowProgressDialog,
                        new INetworkCallBack() {

                            @Override
                            public void onResponse(Object responseObject, String url) {

                                Response_Save response = (Response_Save) responseObject;

                                // The server message is shown whether or not the save succeeded.
                                // Only when is_saved equals AppConstants.KEY_1 does the flow move
                                // on to payment; any other value leaves the user on the
                                // declaration screen.
                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                                // open payment if saved
                                if (response.is_saved.equals(AppConstants.KEY_1))
                                    openPaymentDetail();
                            }

                            @Override
                            public void onError(Object responseObject, String url) {

                                Response_Error response = (Response_Error) responseObject;

                                // On failure the screen stays open with the checkbox state kept,
                                // so pressing Confirm again resends the request.
                                Toast.makeText(activity, response.error_message, Toast.LENGTH_SHORT).show();
                            }

                            // An empty result is ignored here: no toast is shown and no navigation
                            // happens.
                            @Override
                            public void noDataAvailable(Object responseObject, String url) {
                            }
                        });
    }

    //=============================================================================================
    //======================================= CONTROL EVENTS ======================================
    //=============================================================================================

    @Override
    public void notifyNavBar(Object object, String source, int callback_source) {

        // navbar callback
    }

    @Override
    public void notify(Object object, String source, int callback_source) {

        // callback
    }

    //=============================================================================================
    //===================================== CUSTOM METHODS ========================================
    //=============================================================================================

    private void openPaymentDetail() {
        // The flag tells the fee screen it was opened from re-enrolment; finish() removes this
        // screen so Back from the fee screen does not return to an already-saved declaration.
        Intent intent = new Intent(activity, Activity_TuitionFeeDetail.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_IS_FROM_RE_ENROLMENT, true);
        startActivity(intent);
        finish();
    }

    //=============================================================================================
    //====================================== BUTTON CLICKS ========================================
    //=============================================================================================

    private void openReEnrolmentPayment(String status) {
        // Forwards the same status and response extras that init() reads, so the payment screen
        // can rebuild its data the same way.
        Intent intent = new Intent(activity, Activity_ReEnrollment_Payment.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_STATUS, status);
        intent.putExtra(AppConstants.INTENT_EXTRA_RE_ENROLMENT_RESPONSE, response);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                // Ticking the checkbox is a precondition for saving; when it is unchecked only a
                // reminder toast appears and nothing is sent.
                if (checkBox.isChecked())
                    doSaveReEnrolmentCall(response.data.get(0), true, status, BUTTON_CONFIRM);
                else
                    Toast.makeText(context, "Please accept the declaration", Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_decline:
                // Decline sends nothing to the server and just closes the screen.
                finish();
                break;
        }
    }
}
