/*
 * Shows a curriculum list loaded from the API with row dividers and pull-to-refresh, and routes a
 * tapped item by its MODE. onCreate wires the views and starts the first request; a successful
 * response removes the old divider, then populateData installs a new adapter. notify sends
 * view-mode items to a web view and download-mode items to openAttachmentsActivity, which shows a
 * message for no attachments, downloads a single attachment directly and opens an attachments
 * screen for several. A single download first asks GetFileInfo for the file's details and starts
 * MyDownloadManager only when the reported length is positive.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Curriculum;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.request.curriculum.Request_GetCurriculum;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.curriculum.Response_GetCurriculum;
import com.lorvevan.fortesvle.models.response.curriculum.Response_GetCurriculum_Data;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Activity_Curriculum_Deprecated extends BaseActivity implements INavBar, ICallBack {

    private String planning_view_type = "";
    /**
     * The default title is replaced in initNavbar by the title passed in the launching intent.
     */
    private String navbar_title = "Curriculum";
    private Activity activity;
    private Context context;
    /**
     * This activity is passed to Adapter_Curriculum, so item taps come back through notify.
     */
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private Adapter_Curriculum adapter;
    private TextView textView_note;
    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);

        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // Must run after the views are found, because its callbacks touch recyclerView,
        // swipeContainer and the no-records text.
        doGetCurriculumCall(true);
    }

    private void init(){
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = this.getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls(){

        textView_note = findViewById(R.id.textView_note);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        Utils.setSpanText(activity ,textView_note);
    }

    private void addPullToRefresh(){

        swipeContainer = findViewById(R.id.swipeContainer);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh repeats the request with initialLoad false; onCreate uses true.
                doGetCurriculumCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * A new divider and a new adapter are created on each successful load; the divider is kept in
     * a field so the next load can remove it first.
     */
    private void populateData(List<Response_GetCurriculum_Data> list){

        dividerItemDecoration =  new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_Curriculum(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    private void doGetCurriculumCall(boolean initialLoad){
        Request_GetCurriculum request = RequestJsonFactory.getInstance(activity).populateGetCurriculum();
        ApiManager.getInstance(activity, context).GetCurriculum(request, initialLoad, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Removing the previous divider before populateData adds a new one keeps refreshes
                // from stacking dividers under each row.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetCurriculum data = ((Response_GetCurriculum) response);
                populateData(data.data);
            }

            @Override
            public void noDataAvailable(Object response, String message) {
                // With no data, the list is hidden and the no-records message is shown; any
                // earlier adapter stays attached but out of sight.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String errorMessage) {
                // Only the spinner stops and the server's error_message is shown; the response is
                // expected to be a Response_Error.
                hideRefreshing();
                Response_Error error = (Response_Error) response;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeDecoration(){
        if(dividerItemDecoration != null){
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing(){
        swipeContainer.setRefreshing(false);
    }

    private void hideListView(boolean shouldHide){
        if(shouldHide){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses by attachment count: for example, an empty or absent list shows a toast, exactly one
     * attachment downloads directly with its DESC as the file name, and three attachments open
     * Activity_Planning_Attachments listing all three under the item's DESC as title.
     */
    private void openAttachmentsActivity(Response_IdDesc response) {
        if (Utils.isArrayEmpty(response.Attachments))
            Toast.makeText(activity, "No Attachments found", Toast.LENGTH_SHORT).show();
        else if (response.Attachments.size() == 1)
            downloadFile(response.Attachments.get(0).URL, response.Attachments.get(0).DESC);
        else {
            Intent intent = new Intent(activity, Activity_Planning_Attachments.class);
            // putParcelableArrayListExtra needs an ArrayList of Parcelable items, so the
            // Attachments list must actually be an ArrayList of parcelable objects or the cast
            // fails.
            intent.putParcelableArrayListExtra(AppConstants.INTENT_EXTRA_PLANNING_ATTACHMENTS, (ArrayList) response.Attachments);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response.DESC);
            startActivity(intent);
        }
    }

    /**
     * Runs GetFileInfo on the URL first; its callback receives a Model_MyDownloads with the file's
     * length and extension. A length above zero starts the download with that extension, while
     * zero or less shows a not-found toast and downloads nothing.
     */
    private void downloadFile(final String url, final String filename) {

        new GetFileInfo(url, new ICallBack() {
            @Override
            public void notify(Object response, String callbackID, int viewID) {
                Model_MyDownloads data = ((Model_MyDownloads) response);
                if (data.contentLength > 0)
                    MyDownloadManager.getInstance(activity, activity).downloadFile(url, filename, data.fileExtension);
                else
                    Toast.makeText(activity, "101 - File not found. Please contact help@mail.example", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    private void openWebActivity(Response_IdDesc response){

        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, response.DESC);
        // Formatting with "%s" turns VIEW_PATH into its string form, so a null path becomes the
        // text "null".
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, String.format(Locale.ENGLISH, "%s", response.VIEW_PATH));
        // Print is enabled for curriculum pages opened in the web view.
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED, true);
        startActivity(intent);
    }

    /**
     * Navigation bar events are received but ignored on this screen.
     */
    @Override
    public void notifyNavBar(Object object, String callbackID, int position) {

    }

    @Override
    public void notify(Object object, String callbackID, int position) {

        // Every notify is treated as an item tap whatever the callbackID, so the object must be a
        // Response_IdDesc.
        Response_IdDesc response = (Response_IdDesc) object;

        // A MODE matching neither the view nor the download constant does nothing.
        if(response.MODE.equals(AppConstants.PLANMODE_VIEW)){
            openWebActivity(response);
        } else if(response.MODE.equals(AppConstants.PLANMODE_DOWNLOAD)){
            openAttachmentsActivity(response);
        }
    }
}
