/*
 * Collects a transport service request for one or more children and submits it as XML. onCreate
 * wires up the form and fetches the area list and terms. When they arrive, populateData fills in
 * the note, the area spinner and the sibling checklist. Selection listeners keep serviceType and
 * area_id current. The submit button runs verifyFields, which also stores the checked siblings'
 * ids, and only then does saveTransportInfoCall build the XML from these fields and send it. After
 * any save response the activity finishes, clearing the form first when the server reports a save.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lorvevan.fortesvle.models.request.transport.Request_GetTransportArea;
import com.lorvevan.fortesvle.models.request.transport.Request_SaveTransportInfo;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.transport.Response_GetTransportArea;
import com.lorvevan.fortesvle.models.xml.DATA;
import com.lorvevan.fortesvle.models.xml.TRANSPORT;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Activity_Transport extends BaseActivity
        implements INavBar, ICallBack, View.OnClickListener {

    // region================================ variables ================================

    private Context context;
    private Activity activity;

    //********interfaces*********//
    private ICallBack iCallBack;
    private INavBar iNavBar;

    //********adapter*********//
    private Adapter_PlannedAbsence_Siblings adapter;
    private DividerItemDecoration dividerItemDecoration;

    //********edit texts*********//
    private Spinner spinner_area;
    private EditText editText_area;
    private EditText editText_remarks;

    //********Radio Group*********//
    private RadioGroup radioGroup;
    /**
     * Terms acceptance box. Its sentence is the separate textView_checkBox, which carries the link
     * to the terms page.
     */
    private CheckBox checkBox;
    private TextView textView_checkBox;

    //********recycler view*********//
    private RecyclerView recyclerView;

    //********buttons*********//
    private Button button_submit;

    //********views*********//
    private View_NavigationBar viewNavigationBar;
    private String navbar_title = "Transport";
    private TextView textView_note;
    private TextView textView_noteText;

    //********Arraylist*********//
    ArrayList<Response_IdDesc> typeArray;
    /**
     * Same list object as Activity_Dashboard.siblingsArray, not a copy, so unchecking entries in
     * clearFields also changes the dashboard's entries.
     */
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;

    //********model and response*********//
    Response_GetTransportArea response_transportArea;

    //********string variables*********//
    private String serviceType = "";
    /**
     * Comma-separated STDIDs of the checked siblings. verifyFields fills it and getXmlInputObject
     * reads it.
     */
    private String siblingIds = "";
    /**
     * ID of the area at the spinner's handled position. It stays empty until the spinner listener
     * first fires after the area response.
     */
    private String area_id = "";

    // endregion

    // region================================== LIFECYCLE METHODS ==================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);

        init();
        initNavbar();
        initControls();
        // The rest of the form is populated only when this request answers. Until then adapter is
        // null, so getSiblingsIds returns an empty string and a submit is rejected.
        callGetTransportArea(true);
    }

    // endregion

    // region================================== INIT ==================================

    private void init() {
        activity = this;
        context = this;

        typeArray = new ArrayList<>();
        siblingsArray = Activity_Dashboard.siblingsArray;

        serviceType = "";
        siblingIds = "";
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        spinner_area = (Spinner) findViewById(R.id.spinner_area);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_typeOfService);
        editText_area = (EditText) findViewById(R.id.editText_area);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        textView_checkBox = (TextView) findViewById(R.id.textView_checkBox);
        textView_noteText = (TextView)findViewById(R.id.textView_noteText);
        textView_note = (TextView) findViewById(R.id.textView_note);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_childern);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);


        button_submit = (Button) findViewById(R.id.button_submit);
        button_submit.setOnClickListener(this);

        radioGroupListener();
        setSpanText();
    }

    /**
     * The sentence is exactly 32 characters long, so both spans cover all of it: the whole
     * sentence is underlined and the whole sentence is the terms link.
     */
    private void setSpanText(){
        SpannableString ss = new SpannableString("I accept the Terms & Conditions.");
        ss.setSpan(new UnderlineSpan(),0,32,0);

        ClickableSpan styledClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Clicks before the area response arrives, or when there are no terms entries, do
                // nothing. Otherwise the first entry's URL opens in Activity_WebView with back
                // navigation disabled.
                if (response_transportArea != null && !Utils.isArrayEmpty(response_transportArea.terms)) {
                    String termsAndCondition = response_transportArea.terms.get(0).URL;
                    Intent intent = new Intent(activity, Activity_WebView.class);
                    intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Terms & Conditions");
                    intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, termsAndCondition);
                    intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_FROM_STRING, false);
                    intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED, false);
                    startActivity(intent);
                }
            }
        };

        ss.setSpan(styledClickableSpan, 0, 32,0);
        // LinkMovementMethod is what delivers touches to the ClickableSpan; without it the text
        // would not react to taps.
        textView_checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        textView_checkBox.setText(ss);
    }

    private void radioGroupListener(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // clearCheck reports a checkedId of -1, for which findViewById gives null, so the
                // null check leaves serviceType untouched in that case. Otherwise the checked
                // button's tag becomes the service id.
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null){
                    serviceType = radioButton.getTag().toString();
                }
            }
        });
    }
    // endregion

    // region================================== CUSTOM METHODS ==================================

    private void populateData(){
        // Runs only after response_transportArea is assigned, because both the note and the
        // spinner read it.
        setNoteText();
        populateTypeSpinner();
        populateSiblings();
    }

    private void setNoteText(){
        // The note and its label show only when the first terms entry has a non-empty NOTE.
        // Missing terms or an empty note hide both.
        if (!Utils.isArrayEmpty(response_transportArea.terms)){
            String note = response_transportArea.terms.get(0).NOTE;
            if (TextUtils.isEmpty(note)){
                hideNote(true);
            } else {
                textView_note.setText(note);
                hideNote(false);
            }
        } else {
            hideNote(true);
        }
    }

    private void hideNote(boolean hide) {
        if (hide) {
            textView_note.setVisibility(View.GONE);
            textView_noteText.setVisibility(View.GONE);
        } else {
            textView_note.setVisibility(View.VISIBLE);
            textView_noteText.setVisibility(View.VISIBLE);
        }
    }

    private void populateSiblings () {
        // Each call adds one more divider. clearFields removes the previous decoration before
        // calling this again, so dividers do not stack.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_PlannedAbsence_Siblings(activity, iCallBack, siblingsArray);
        recyclerView.setAdapter(adapter);
    }

    private void populateTypeSpinner() {
        // Spinner positions match indices in the area list because getArrayAdapter keeps the list
        // order, and area.get(pos) relies on that.
        spinner_area.setAdapter(getArrayAdapter(response_transportArea.area));
        // The tag holds the last handled position, none yet. The listener is set before the first
        // selection, so its callback for position 0 sets area_id for a user who keeps that area.
        spinner_area.setTag(-1);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // A repeat callback for the position already handled returns without touching
                // area_id.
                if ((int) spinner_area.getTag() == pos)
                    return;

                spinner_area.setTag(pos);
                area_id = response_transportArea.area.get(pos).ID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_area.setSelection(0, false);
    }

    /**
     * Builds one label per entry from its DESC, in list order, shown with the rowitem_spinner
     * layout.
     */
    private ArrayAdapter<String> getArrayAdapter(List<Response_IdDesc> array) {
        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            Response_IdDesc object = array.get(i);
            String str = object.DESC;
            stringList.add(str);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.rowitem_spinner, stringList);
        return arrayAdapter;
    }

    /**
     * Joins the STDID of every checked sibling from the adapter's own list, which holds the
     * checkbox state. For example, checked ids 12 and 15 build "12,15,", and the last comma is cut
     * to give "12,15". No checked sibling, or no adapter yet, gives an empty string, which
     * verifyFields rejects.
     */
    public String getSiblingsIds() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        if (adapter == null)
            return "";
        List<Response_GetDashboardInfo_Siblings> list = adapter.getDataList();
        for (int i = 0; i < list.size(); i++) {
            Response_GetDashboardInfo_Siblings object = list.get(i);
            if (object.checkBoxSelected)
                stringBuilder.append(String.format(Locale.ENGLISH, "%s,", object.STDID));
        }
        String mString = stringBuilder.toString();
        if (mString.length() > 0)
            mString = mString.substring(0, mString.length() - 1);
        return mString;
    }


    // endregion

    // region================================== OTHER METHODS ==================================

    private void callGetTransportArea(boolean isLoaderVisible) {

        Request_GetTransportArea request = RequestJsonFactory.getInstance(activity).populateGetTransportArea();
        ApiManager.getInstance(activity, context).GetTransportArea(request, isLoaderVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object responseObj, String tag) {
                // Stored before populateData, which reads it.
                response_transportArea = (Response_GetTransportArea) responseObj;
                populateData();
            }

            @Override
            public void onError(Object errorObj, String tag) {
                Response_Error error = (Response_Error) errorObj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object responseObj, String tag) {
            }
        });
    }

    private void saveTransportInfoCall(boolean isLoaderVisible) {


        // Removes the whitespace between the generated XML's tags; spaces inside the address and
        // remarks values stay.
        String xml = new XmlRequests().createSaveTransportArea(getXmlInputObject()).replaceAll(">\\s+<", "><");
        Request_SaveTransportInfo request = RequestJsonFactory.getInstance(activity).populateSaveTransportInfo(xml);
        ApiManager.getInstance(activity, context).SaveTransportInfo(request, isLoaderVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object responseObj, String tag) {
                Response_Save response = (Response_Save) responseObj;
                // Fields are cleared only when is_saved equals KEY_1. The message is shown and the
                // activity finishes after any successful response.
                if (response.is_saved.equals(AppConstants.KEY_1))
                    clearFields();
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Object errorObj, String tag) {
                Response_Error error = (Response_Error) errorObj;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object responseObj, String tag) {
            }
        });
    }

    /**
     * Wraps a single DATA record in TRANSPORT, with latitude and longitude sent empty. Address and
     * remarks go in untrimmed, because the trimming in verifyFields only serves its emptiness
     * checks. SIBLINGS depends on verifyFields having run first to fill siblingIds.
     */
    private TRANSPORT getXmlInputObject() {

        String address = editText_area.getText().toString();
        String remarks = editText_remarks.getText().toString();

        TRANSPORT transport = new TRANSPORT();
        DATA data1 = new DATA();
        ArrayList<DATA> data_array = new ArrayList<DATA>();
        data1.AREAID = area_id;
        data1.SERVICEID = serviceType;
        data1.LATITUDE = "";
        data1.LONGITUDE = "";
        data1.ADDRESS = address;
        data1.REMARKS = remarks;
        data1.SIBLINGS = siblingIds;
        data_array.add(data1);
        transport.data = data_array;
        return transport;
    }

    private void removeDecoration(){
        if (dividerItemDecoration != null)
            recyclerView.removeItemDecoration(dividerItemDecoration);
    }


    /**
     * Unchecks every sibling in the shared list, rebuilds the checklist, resets each control, then
     * empties the three state strings. A later submit must therefore reselect all of them.
     */
    private void clearFields() {
        // Removed first because populateSiblings adds a fresh divider.
        removeDecoration();
        Response_GetDashboardInfo_Siblings object;
        for (int i = 0; i < siblingsArray.size(); i++) {
            object = siblingsArray.get(i);
            object.checkBoxSelected = false;
            siblingsArray.set(i, object);
        }
        populateSiblings();

        radioGroup.clearCheck();
        spinner_area.setSelection(0);
        checkBox.setChecked(false);
        editText_area.setText("");
        editText_remarks.setText("");

        serviceType = "";
        siblingIds = "";
        area_id = "";
    }

    private void submitButtonPressed(){
        if (verifyFields()){
            saveTransportInfoCall(true);
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing only that toast: children,
     * service type, area, address, remarks, then the terms box. A whitespace-only address or
     * remarks fails because the text is trimmed before the check.
     */
    private boolean verifyFields(){
        String address = editText_area.getText().toString().trim();
        String remarks = editText_remarks.getText().toString().trim();

        // Side effect: siblingIds is stored here for getXmlInputObject, so the XML always carries
        // the ids that were validated.
        siblingIds = getSiblingsIds();
        if (TextUtils.isEmpty(siblingIds)){
            Toast.makeText(context, ErrorText.ERRORSTRING_CHILDREQUIRED,Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(serviceType)){
            Toast.makeText(context, ErrorText.ERRORSTRING_SERVICE_TYPE_REQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(area_id)){
            Toast.makeText(context, ErrorText.ERRORSTRING_AREA_YOU_LIVE_IN_REQUIRED, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(address)){
            Toast.makeText(context, ErrorText.ERRORSTRING_ADDRESS_REQUIRED,Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(remarks)){
            Toast.makeText(activity, ErrorText.ERRORSTRING_REMARKS_REQUIRED,Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!checkBox.isChecked()){
            Toast.makeText(activity, ErrorText.ERRORSTRING_AGREE_TERMS, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    // endregion

    // region================================== CALLBACKS ==================================

    @Override
    public void onClick(View view) {
        // Only the submit button registers this activity as its click listener.
        if (view == button_submit){
            submitButtonPressed();
        }
    }

    @Override
    public void notify(Object object, String action, int position) {
    }

    @Override
    public void notifyNavBar(Object object, String action, int position) {

    }

    // endregion
}
