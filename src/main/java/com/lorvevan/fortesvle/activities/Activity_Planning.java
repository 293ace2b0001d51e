/*
 * Shows a planning list fetched from the server for the view type given in the launching intent,
 * and sends taps on its rows either to a web view or to file downloads. onCreate wires up the
 * navbar, the list and pull-to-refresh, then makes the first fetch with a progress indicator; each
 * later swipe fetches again without one. Every successful response detaches the previous
 * decorations, records the plan type and builds a new adapter, so decorations do not pile up
 * across refreshes. Row taps come back through notify, which chooses a web view, the attachments
 * screen or a direct download from the row's TYPE and MODE.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.AdapterHeader_Planning;
import com.lorvevan.fortesvle.adapters.Adapter_Planning;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.request.planning.Request_GetPlanning;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.planning.Response_GetPlanning;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Activity_Planning extends BaseActivity implements INavBar, ICallBack {

    /**
     * activity, context and iCallBack all hold this same instance. They are set in init and passed
     * to helpers that expect those particular types.
     */
    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private Adapter_Planning adapter;
    private AdapterHeader_Planning adapterHeader;
    private TextView textView_note, textview_noRecordsFound;

    /**
     * planningViewType comes from the intent and selects what the server returns.
     * planningClassType is overwritten on each successful fetch and read by populateData to decide
     * on sticky headers.
     */
    private String planningViewType = "", planningClassType="";
    private String navbar_title = "Planning";
    /**
     * These hold the most recently added decorations so that removeDecoration can detach them
     * before the next populateData adds new ones.
     */
    private DividerItemDecoration dividerItemDecoration;
    private StickyHeadersItemDecoration headersItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning);

        // Order matters here: init must read the view type before the first fetch, and
        // addPullToRefresh must create swipeContainer before any doPlanningCall callback calls
        // hideRefreshing on it.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        doPlanningCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        // The launching intent must carry this extra, because populateData calls equals on the
        // value and getStringExtra yields null when the extra is absent.
        planningViewType = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_PLANNING_VIEW_TYPE);
    }

    private void initNavbar() {
        iNavBar = this;
        // This replaces the "Planning" default with the caller's title, or with null if the intent
        // has no title extra.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textView_note = (TextView) findViewById(R.id.textView_note);
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        Utils.setSpanText(activity, textView_note);
    }

    private void addPullToRefresh() {
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe passes false so the call shows no progress indicator of its own; the
                // swipe spinner already shows, and each callback path clears it.
                doPlanningCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds a new adapter on every call. Sticky section headers are added only when the view type
     * is homework, medium-term plan or curriculum and the plan type is secondary. For example, a
     * curriculum list whose first row is secondary gets headers plus dividers, while the same list
     * with any other plan type gets dividers only. setAdapter runs last, after the decorations are
     * attached.
     */
    private void populateData(List<Response_IdDesc> response_idDescList){
        adapter = new Adapter_Planning(activity, iCallBack, response_idDescList);
        if(planningViewType.equals(AppConstants.REQUESTKEYWORD_HOMEWORK) || planningViewType.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN) || planningViewType.equals(AppConstants.REQUESTKEYWORD_CURRICULUM)) {
            if(planningClassType.equals(AppConstants.PLANTYPE_SECONDARY)){
                adapterHeader = new AdapterHeader_Planning(response_idDescList);
                // The header decoration is built over both the row adapter and a header adapter
                // made from the same list, so both see identical rows.
                headersItemDecoration = new StickyHeadersBuilder().setAdapter(adapter).setRecyclerView(recyclerView).setStickyHeadersAdapter(adapterHeader).build();
                recyclerView.addItemDecoration(headersItemDecoration);
            }
        }
        // A new divider is created on each call, so the previous one must already be detached by
        // removeDecoration, otherwise dividers would be drawn twice.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void doPlanningCall(boolean showProgress){
        // The request is built from the view type alone; no subject id is set here, unlike on the
        // detail screen.
        Request_GetPlanning request_getPlanning = RequestJsonFactory.getInstance(activity).populateGetPlanning(planningViewType);
        ApiManager.getInstance(activity, context).GetPlanning(request_getPlanning, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String callbackId) {
                // Old decorations are cleared before populateData adds new ones. The list is also
                // shown again in case an earlier empty result had hidden it.
                removeDecoration();
                hideListView(false);
                hideRefreshing();

                Response_GetPlanning response_getPlanning = (Response_GetPlanning) response;
                // Only the first row's PLANTYPE decides the class type for the whole list.
                planningClassType = response_getPlanning.data.get(0).PLANTYPE;
                populateData(response_getPlanning.data);
            }

            @Override
            public void noDataAvailable(Object response, String callbackId) {
                // An empty result hides the list and shows the no-records label. The previous
                // adapter stays attached but out of sight.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String callbackId) {
                // On error the list and its visibility are left as they were; only the spinner
                // stops and the server's message is shown.
                hideRefreshing();
                Response_Error response_error = (Response_Error) response;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both fields are null until the first populateData. headersItemDecoration keeps its last
     * value even when a later list gets no headers, so it can be passed here again after it has
     * already been detached.
     */
    private void removeDecoration() {
        if (headersItemDecoration != null) {
            recyclerView.removeItemDecoration(headersItemDecoration);
        }
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * Switches between exactly two states: true shows only the no-records label, false shows only
     * the list.
     */
    private void hideListView(boolean isEmpty){
        if(isEmpty){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else{
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object o, String callbackId, int pId) {

    }

    /**
     * Homework and IAP rows always open the web view. Medium-term plan and curriculum rows open it
     * in view mode, or go to attachment handling in download mode. Any other type, mode or
     * callback id is ignored.
     */
    @Override
    public void notify(Object o, String callbackId, int pId) {
        if(callbackId.equals(AppConstants.CALLBACKID_PLANNING)){
            Response_IdDesc response_idDesc = (Response_IdDesc) o;
            if(response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_HOMEWORK) || response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_IAP))
            {
                openWebActivity(response_idDesc);
            }
            else if(response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN) || response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_CURRICULUM)){
                if(response_idDesc.MODE.equals(AppConstants.PLANMODE_VIEW))
                    openWebActivity(response_idDesc);
                else if(response_idDesc.MODE.equals(AppConstants.PLANMODE_DOWNLOAD))
                    openAttachmentsActivity(response_idDesc);
            }
        }
    }

    /**
     * Three cases, chosen by attachment count. None shows a toast. Exactly one is downloaded
     * straight away without another screen. Two or more open the attachments screen, with the list
     * and the row's DESC as its title.
     */
    private void openAttachmentsActivity(Response_IdDesc response_idDesc){
        if(Utils.isArrayEmpty(response_idDesc.Attachments)){
            Toast.makeText(activity, "No Attachments found", Toast.LENGTH_SHORT).show();
        }
        else if(response_idDesc.Attachments.size() == 1){
            downloadFile(response_idDesc.Attachments.get(0).URL, response_idDesc.Attachments.get(0).DESC);
        }
        else{
            Intent i = new Intent(activity, Activity_Planning_Attachments.class);
            // The cast requires Attachments to actually be an ArrayList of Parcelable items at run
            // time, since the extra is carried as a parcelable list.
            i.putParcelableArrayListExtra(AppConstants.INTENT_EXTRA_PLANNING_ATTACHMENTS, (ArrayList<? extends Parcelable>) response_idDesc.Attachments);
            i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response_idDesc.DESC);
            startActivity(i);
        }
    }

    private void downloadFile(final String url, final String fileName){
        // GetFileInfo first reports the file's size and extension. Its callback starts the
        // download only when the content length is above zero, so a zero or negative length
        // produces the error toast instead.
        GetFileInfo getFileInfo = new GetFileInfo(url, new ICallBack() {
            @Override
            public void notify(Object o, String s, int i) {
                Model_MyDownloads model = (Model_MyDownloads) o;
                if(model.contentLength > 0){
                    // The row's DESC becomes the file name, and the extension comes from the file
                    // info rather than from the URL.
                    MyDownloadManager.getInstance(activity, activity).downloadFile(url, fileName, model.fileExtension);
                }else {
                    Toast.makeText(activity, "101 - File not found. Please contact support@vle.example", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getFileInfo.execute();
    }

    private void openWebActivity(Response_IdDesc response_idDesc){
        Intent i = new Intent(activity, Activity_WebView.class);
        i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response_idDesc.DESC);
        // Formatting with "%s" turns a null VIEW_PATH into the text "null" instead of passing null
        // as the extra.
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, String.format(Locale.ENGLISH, "%s", response_idDesc.VIEW_PATH));
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED, true);
        startActivity(i);
    }

    private void openDetailActivity(Response_IdDesc response_idDesc){
        // Passes the subject id and a mapped view type, which Activity_Planning_Detail reads in
        // its init.
        Intent i = new Intent(activity, Activity_Planning_Detail.class);
        i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response_idDesc.DESC);
        i.putExtra(AppConstants.INTENT_EXTRA_PLANNING_SUBJECT_ID, response_idDesc.ID);
        i.putExtra(AppConstants.INTENT_EXTRA_PLANNING_VIEW_TYPE, getPlanningViewType(response_idDesc));
        startActivity(i);
    }

    /**
     * Maps a medium-term plan TYPE to REQUESTKEYWORD_MEDIUMTERMPLAN_DESC and every other TYPE to
     * an empty string. The detail screen opens a web view only for rows whose TYPE equals that
     * description keyword.
     */
    private String getPlanningViewType(Response_IdDesc response_idDesc){
        if(response_idDesc.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN)){
            return AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN_DESC;
        }
        return "";
    }
}
