/*
 * Shows a refreshable list of announcements for one news type, where the news type and header
 * title come from the launching Intent. onCreate reads the extras, wires the navigation bar, the
 * list and pull-to-refresh, then fetches with a progress dialog. Each later swipe fetches again
 * without the dialog. Every successful fetch drops the previous divider and binds a new adapter
 * built from the response; an empty result swaps the list for a no-records label. Row taps come
 * back through notify, which opens a web page or starts a file download depending on the row's
 * VTYPE.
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
import com.lorvevan.fortesvle.adapters.Adapter_BusAnnouncements;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetAnnouncements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;
import java.util.Locale;

public class Activity_Announcements extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;

    // Callbacks
    private ICallBack iCallBack;
    private INavBar iNavBar;

    // for getting announcement news type
    private String news_type = "";

    //region controls
    private View_NavigationBar viewNavigationBar;
    /**
     * Overwritten by the Intent extra in initNavbar before the header is set, so this initial text
     * is never what the header shows.
     */
    private String navbar_title = "Announcements";
    private RecyclerView recyclerView;
    private Adapter_BusAnnouncements adapter;
    private TextView textview_noRecordsFound;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Holds the divider added by the latest populateData, so removeDecoration can detach it before
     * the next response adds another one.
     */
    private DividerItemDecoration dividerItemDecoration;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annoucements);

        // init must run first because it sets news_type, which the request in
        // doGetAnnouncementsCall reads, and iCallBack, which populateData hands to the adapter.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // The first load shows a progress dialog; refreshes from the swipe gesture pass false and
        // rely on the swipe spinner instead.
        doGetAnnouncementsCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
        news_type = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NEWS_TYPE);
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound  = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter content changes do not change the view's own size, so it
        // can skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh(){
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same request with the same news_type; the spinner is
                // stopped in each of the three network callbacks.
                doGetAnnouncementsCall(false);
            }
        });
        // The refresh spinner cycles through these four colours while a request is running.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    // Bind data to controls
    private void populateData(List<Response_GetAnnouncements_Data> data) {
        // layout divider
        dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        // This runs on every successful response, which is why the caller removes the previous
        // divider first; without that, each refresh would stack one more divider under every row.
        recyclerView.addItemDecoration(dividerItemDecoration);

        // set list view adapter
        adapter = new Adapter_BusAnnouncements(activity, iCallBack, data, news_type);
        // A fresh adapter is built for each response instead of updating the old one. news_type
        // lets it render rows for this category, and iCallBack routes row taps back to notify.
        recyclerView.setAdapter(adapter);
    }

    private void doGetAnnouncementsCall(boolean showProgressDialog) {
        // Request_GetAnnouncements
        Request_GetAnnouncements request = RequestJsonFactory.getInstance(activity).populateAnnouncements(news_type);

        // API Call
        ApiManager.getInstance(activity, context).GetAnnoucements(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // On success the list is made visible, the spinner stops, and the old divider is
                // stripped before populateData adds a new one.
                hideListView(false);
                hideRefreshing();
                removeDecoration();
                Response_GetAnnouncements data = (Response_GetAnnouncements) response;
                populateData(data.data);
            }

            @Override
            public void noDataAvailable(Object error, String message) {
                // An empty result hides the list and shows the no-records label; any adapter from
                // an earlier load stays attached but hidden.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object error, String message) {
                // Errors leave the current list and its visibility as they are; only the spinner
                // stops and the message from the Response_Error is shown.
                hideRefreshing();
                Response_Error response_error = (Response_Error) error;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Remove item decoration
    private void removeDecoration() {
        if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    //region Helper methods
    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    private void hideListView(boolean noRecords) {
        if(noRecords){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    // Call back method. typecast object
    @Override
    public void notify(Object object, String callBackCode, int position) {
        // Only taps tagged with the announcements callback code are handled; any other code is
        // ignored.
        if (callBackCode.equals(AppConstants.CALLBACKID_ANNOUCEMENTS)) {
            // typecast
            Response_GetAnnouncements_Data data = (Response_GetAnnouncements_Data) object;

            //Open web activity
            if(data.VTYPE.equals(AppConstants.PLANMODE_VIEW)) {

                if(news_type.equals(AppConstants.REQUESTKEYWORD_NEWSTYPE_YEAR_BOOK))
                    openWebActivity(data);
                else
                    openWebActivity(data);
            } else if(data.VTYPE.equals(AppConstants.PLANMODE_DOWNLOAD)) {
                // Download rows bypass the web view and pass the row's URL and title to
                // downloadFile; rows with any other VTYPE do nothing.
                downloadFile(data.URL, data.Title);
            }
        }
    }

    @Override
    public void notifyNavBar(Object object, String callBackCode, int position) {
    }

    //region File Download
    private void downloadFile(final String url, final String fileName){
        // GetFileInfo runs asynchronously and reports back with a Model_MyDownloads. A
        // contentLength above zero starts the download through MyDownloadManager, passing along
        // the reported fileExtension. A length of zero or less shows an error toast instead.
        new GetFileInfo(url, new ICallBack() {
            @Override
            public void notify(Object object, String callBackCode, int position) {
                Model_MyDownloads modelDownloads = (Model_MyDownloads)object;
                if(modelDownloads.contentLength > 0) {
                    MyDownloadManager.getInstance(activity, activity).downloadFile(url, fileName, modelDownloads.fileExtension);
                } else {
                    Toast.makeText(activity, "101 - File not found. Please contact helpdesk@example.com", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }
    //endregion

    //region Utility methods
    // Navigate to web view
    private void openWebActivity(Response_GetAnnouncements_Data data) {
        // Year book entries open their URL field, while every other news type opens Path. For
        // example, when news_type is the year book keyword, the page loaded is data.URL.
        String url = (news_type.equals(AppConstants.REQUESTKEYWORD_NEWSTYPE_YEAR_BOOK))
                ? data.URL : data.Path;

        Intent intent = new Intent(activity, Activity_WebView.class);
        // The row title becomes the header of Activity_WebView, passed under the same key this
        // activity reads for its own title.
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, data.Title);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, String.format(Locale.ENGLISH,"%s", url));
        startActivity(intent);
    }
    //endregion

}
