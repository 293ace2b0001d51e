/*
 * Shows the detail of one fee item, or the re-enrolment fee, as a list of rows with action buttons
 * under it. After the detail request returns, its data fills a RecyclerView through
 * Adapter_TuitionFeeDetail, and its header sets the title. Its note fills the bottom bar, and its
 * buttons entries become inflated buttons. The adapter and a child dialog report back through
 * notify: list rows of type "L-P" or "L-CP" open a dialog of their child options, and updates
 * replace entries in dataArray. A "D" button downloads a file once its size is known. A "WV"
 * button validates dataArray, then opens a payment web view with the entered values added as URL
 * parameters.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_TuitionFeeDetail;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_TutionFeeDetail;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFeeDetail;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFeeDetail;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee_Data;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Activity_TuitionFeeDetail extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {

    private String planning_view_type = "";
    private String navbar_title = "Tuition Fee Detail";
    private String headerText;
    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    private LinearLayout linearLayout_buttons;
    private LinearLayout linearLayout_bottom;
    private TextView textView_noteText;
    private TextView textView_noteData;
    private Response_GetTuitionFeeDetail response;
    private Response_GetTuitionFee_Data selectedData;

    private View_NavigationBar viewNavigationBar;

    private RecyclerView recyclerView;

    ArrayList<Response_IdDesc> dataArray;
    ArrayList<Response_IdDesc> buttonsArray;

    private Adapter_TuitionFeeDetail adapter;

    /**
     * Set from the intent; when true the detail is requested with type "RF", and going back also
     * returns to the dashboard.
     */
    private boolean isFromReEnrolment;

    /**
     * init must run first because it reads selectedData and isFromReEnrolment from the intent, and
     * loadData chooses its request from them.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuition_fee_detail);

        init();
        initNavbar();
        initControls();
        loadData();
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        buttonsArray = new ArrayList<>();

        // getExtras() must be non-null here, so the caller has to pass extras; in the re-enrolment
        // case selectedData may be absent since loadData does not read it then.
        selectedData = (Response_GetTuitionFee_Data) getIntent().getExtras().get(AppConstants.INTENT_EXTRA_TUTION_FEE_DATA);
        isFromReEnrolment = getIntent().getBooleanExtra(AppConstants.INTENT_EXTRA_IS_FROM_RE_ENROLMENT, false);
    }

    private void initNavbar() {
        iNavBar = this;
        Intent intent = getIntent();
        navbar_title = intent.getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        //init custom navigation bar
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);

        // Starts blank; setHeaderLabel fills the title from the response.
        viewNavigationBar.setHeaderText("");
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Turned off so the list scrolls with its surrounding container rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);

        linearLayout_buttons = (LinearLayout) findViewById(R.id.linearLayout_buttons);
        linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        textView_noteText = (TextView) findViewById(R.id.textView_noteText);
        textView_noteData = (TextView) findViewById(R.id.textView_note);
    }


    private void loadData() {

        if (isFromReEnrolment) {
            // Re-enrolment asks for type "RF" with an empty item code instead of using
            // selectedData.
            doGetTuitionFeeDetailCall(true, "RF", "");
        } else {
            doGetTuitionFeeDetailCall(true, selectedData.TYPE, selectedData.ITEMCODE);
        }
    }


    private void populateData(Response_GetTuitionFeeDetail data) {
        // The response list must be an ArrayList for this cast. dataArray is the list the adapter
        // shows, and it is what notify updates and what onClick and isDataValid read.
        dataArray = (ArrayList<Response_IdDesc>) data.data;

        adapter = new Adapter_TuitionFeeDetail(activity, iCallBack, dataArray);
        recyclerView.setAdapter(adapter);

        // Header, note and buttons each read their first or all entries, so the response must
        // carry a header and a note entry or get(0) throws.
        setHeaderLabel(data.header);
        populateNoteText(data.note.get(0));
        populateButtons(data.buttons);
    }

    private void setHeaderLabel(List<Response_IdDesc> header) {
        Response_IdDesc response_idDesc = header.get(0);
        // Kept so the web view opened by a "WV" button gets the same title.
        headerText = response_idDesc.DESC;
        viewNavigationBar.setHeaderText(response_idDesc.DESC);
    }

    private void populateNoteText(Response_IdDesc data) {

        setNoteTextVisibility(data);

        textView_noteText.setText(data.ID);
        textView_noteData.setText(data.DESC);
    }

    private void populateButtons(List<Response_IdDesc> data) {

        // Keeps the server's button list so onClick can find each button's entry by the index
        // stored in its tag.
        buttonsArray = (ArrayList<Response_IdDesc>) data;

        int count = data.size();
        for (int i = 0; i < count; i++) {
            Response_IdDesc response_idDesc = data.get(i);
            LayoutInflater mInflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with the container as parent but not attached, so the layout params fit
            // linearLayout_buttons before addView.
            Button button = (Button) mInflater.inflate(R.layout.view_tution_fee_button, linearLayout_buttons, false);
            button.setText(response_idDesc.ID);

            // the tag holds the index into buttonsArray for onClick
            button.setTag(i);
            button.setOnClickListener(this);

            linearLayout_buttons.addView(button);
        }

    }

    private void setNoteTextVisibility(Response_IdDesc data) {

        // TYPE "N" hides the note bar with INVISIBLE, keeping its space; any other type shows it.
        if (data.TYPE.equals("N")) {
            linearLayout_bottom.setVisibility(View.INVISIBLE);
        } else {
            linearLayout_bottom.setVisibility(View.VISIBLE);
        }

    }


    private void doGetTuitionFeeDetailCall(boolean showProgressDialog, String type, String code) {
        Request_GetTuitionFeeDetail request = RequestJsonFactory.getInstance(activity).populateGetTuitionFeeDetail(type, code);
        ApiManager.getInstance(activity, context).GetTuitionFeesDetail(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String GuID) {
                hideListView(false);
                // Stored in the field because getDialogDataList later reads dialog_data from this
                // same response.
                response = (Response_GetTuitionFeeDetail) object;
                populateData(response);
            }

            @Override
            public void noDataAvailable(Object object, String GuID) {
                hideListView(true);
            }

            @Override
            public void onError(Object object, String GuID) {
                Response_Error responseError = (Response_Error) object;
                Toast.makeText(activity, responseError.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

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
     * position becomes the request code. The detail screen finishes right after starting the web
     * view, so going back does not return here.
     */
    private void openNIPaymentWebView(String url, int position) {
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, headerText);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, url);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_ESHOP_NI, true);
        startActivityForResult(intent, position);

        finish();
    }

    /**
     * Collects the dialog_data entries whose PARENTID equals parent_id, in response order. For
     * example, with parent "7" and children whose PARENTIDs are "7", "8" and "7", two entries are
     * returned. A null dialog_data list throws.
     */
    private ArrayList<Response_IdDesc> getDialogDataList(String parent_id) {
        ArrayList<Response_IdDesc> lst = new ArrayList<>();
        int count = response.dialog_data.size();
        for (int i = 0; i < count; i++) {
            Response_IdDesc child = response.dialog_data.get(i);
            if (parent_id.equals(child.PARENTID)) {
                lst.add(child);
            }
        }
        return lst;
    }

    @Override
    public void notifyNavBar(Object object, String type, int position) {
        // Back closes this screen. For re-enrolment it also navigates up to Activity_Dashboard so
        // the user lands on the dashboard.
        if (type.equals(View_NavigationBar.NAVBAR_BACK_ID)) {
            finish();

            if (isFromReEnrolment) {
                NavUtils.navigateUpTo(activity, new Intent(activity, Activity_Dashboard.class));
            }
        }
    }

    @Override
    public void notify(Object object, String callBackId, int position) {

        if (callBackId.equals(AppConstants.CALLBACKID_TUTION_FEES_DETAILS)) {
            Response_IdDesc obj = (Response_IdDesc) object;
            // Only list rows of type "L-P" or "L-CP" open a choice dialog, and only when they have
            // at least one child; other row types do nothing here.
            if (obj.TYPE.equals("L-P") || obj.TYPE.equals("L-CP")) {
                ArrayList<Response_IdDesc> lst = getDialogDataList(obj.PKID);
                if (lst.size() > 0) {
                    Dialog_TutionFeeDetail dialog = new Dialog_TutionFeeDetail(activity, iCallBack, lst, obj.ID);
                    dialog.showDialog();
                }
            }
        } else if (callBackId.equals(AppConstants.CALLBACKID_TUTION_FEE_DETAILS_UPDATE)) {
            Response_IdDesc data = (Response_IdDesc) object;
            // The dialog's chosen value replaces the row at the same position, so later validation
            // and URL building see the new value.
            dataArray.set(position, data);
        }

    }


    @Override
    public void onClick(View v) {

        if (v instanceof Button) {

            // The tag holds an Integer index set in populateButtons; unboxing it gives the entry
            // in buttonsArray.
            int position = (int) v.getTag();
            Response_IdDesc data = buttonsArray.get(position);

            if (data.TYPE.equals("D")) {
                download(data);
            } else if (data.TYPE.equals("WV")) {
                if (isDataValid()) {
                    // append the entered text box and checkbox values as URL parameters
                    String params = "";
                    // Only text box and checkbox rows, whether mandatory or not, are sent; labels
                    // and other rows are skipped.
                    int count = dataArray.size();
                    for (int i = 0; i < count; i++) {
                        Response_IdDesc element = dataArray.get(i);
                        boolean enabled = false;

                        if (Adapter_TuitionFeeDetail.isTextBoxData(element) || Adapter_TuitionFeeDetail.isTextBoxDataMandatory(element)) {
                            enabled = true;
                        } else if (Adapter_TuitionFeeDetail.isCheckboxData(element) || Adapter_TuitionFeeDetail.isCheckboxDataMandatory(element)) {
                            enabled = true;
                        }

                        if (enabled) {
                            try {
                                // Each value is URL-encoded and appended as "&p<PKID>=<value>".
                                // For example, PKID "5" with DESC "a b" adds "&p5=a+b", since
                                // URLEncoder turns spaces into "+". If encoding fails, that field
                                // is left out.
                                params = String.format("%s&p%s=%s", params, element.PKID, URLEncoder.encode(element.DESC, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The parameters are appended directly to the button's DESC, which holds the
                    // base URL; request code 1 is used.
                    openNIPaymentWebView(data.DESC + params, 1);
                }
            }
        }
    }

    private void download(final Response_IdDesc data) {
        // GetFileInfo looks up the file at the URL in DESC and reports back with a
        // Model_MyDownloads. The download starts only when a positive content length comes back,
        // using the reported name and extension; otherwise a "file not found" toast is shown.
        GetFileInfo getFileInfo = new GetFileInfo(data.DESC, new ICallBack() {
            @Override
            public void notify(Object object, String callBackId, int position) {
                Model_MyDownloads model_myDownloads = (Model_MyDownloads) object;

                if (model_myDownloads.contentLength > 0) {
                    MyDownloadManager downloadManager = MyDownloadManager.getInstance(activity, activity);
                    downloadManager.downloadFile(data.DESC, model_myDownloads.fileName, model_myDownloads.fileExtension);
                } else {
                    Toast.makeText(activity, "101 - File not found. Please contact support@school.example", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getFileInfo.execute();
    }

    /**
     * Walks dataArray in order and stops at the first failing row, keeping its message. Empty
     * mandatory text boxes fail, and so do non-empty email types ("T-E", "T-E-M") that fail
     * Utils.isValidEmail, non-empty number types ("T-N", "T-N-M") that are not all digits, and
     * mandatory checkboxes whose DESC is not "1". Otherwise proceed holds the last value set. For
     * example, a valid email followed by an unticked mandatory checkbox returns false with "<ID>
     * is required." If no row is a text box, mandatory checkbox or label, proceed stays false.
     */
    private boolean isDataValid() {
        boolean proceed = false;
        int count = dataArray.size();
        String msg = "";

        for (int i = 0; i < count; i++) {
            Response_IdDesc element = dataArray.get(i);
            if (Adapter_TuitionFeeDetail.isTextBoxDataMandatory(element) || Adapter_TuitionFeeDetail.isTextBoxData(element)) {
                // DESC must be non-null here; trimming means a value of spaces only counts as
                // empty.
                if (TextUtils.isEmpty(element.DESC.trim())) {
                    if (Adapter_TuitionFeeDetail.isTextBoxDataMandatory(element)) {
                        msg = element.ID + " is required.";
                        proceed = false;
                        break;
                    } else {
                        proceed = true;
                    }
                } else {
                    if (element.TYPE.equals("T-E-M") || element.TYPE.equals("T-E")) {
                        //Email
                        if (Utils.isValidEmail(element.DESC)) {
                            proceed = true;
                        } else {
                            msg = element.ID + " is not correct.";
                            proceed = false;
                            break;
                        }
                    } else if (element.TYPE.equals("T-N") || element.TYPE.equals("T-N-M")) {
                        //Number
                        if (TextUtils.isDigitsOnly(element.DESC)) {
                            proceed = true;
                        } else {
                            msg = element.ID + " is not correct.";
                            proceed = false;
                            break;
                        }
                    } else {
                        proceed = true;
                    }
                }

            } else if (Adapter_TuitionFeeDetail.isCheckboxDataMandatory(element)) {
                if (element.DESC.equals("1")) {
                    proceed = true;
                } else {
                    msg = element.ID + " is required.";
                    proceed = false;
                    break;
                }
            }

            // Label rows always set proceed to true, even after earlier rows have passed.
            if (Adapter_TuitionFeeDetail.isLabelData(element)) {
                proceed = true;
            }

        }
        if (!proceed) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
        return proceed;
    }
}
