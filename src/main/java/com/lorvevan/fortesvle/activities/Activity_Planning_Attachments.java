/*
 * Lists the attachments handed over in the launching intent and downloads whichever one the user
 * taps. The list itself is never fetched: onCreate reads the parcelable list, sets up the navbar
 * and the list, and binds it once. Taps arrive through notify, which passes the row's URL and DESC
 * to downloadFile. downloadFile first asks GetFileInfo for the file's size and extension, and
 * starts the download only when the size is positive.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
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
import com.lorvevan.fortesvle.adapters.Adapter_Planning_Attachments;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_Planning_Attachments extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private Adapter_Planning_Attachments adapter;
    private TextView textview_noRecordsFound;

    /**
     * Filled from the intent in init, which runs before populateData binds it. It is null if the
     * launching intent carries no attachments extra.
     */
    private List<Response_IdDesc> attachments;
    private String navbar_title = "Attachments";
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning_attachments);

        // init must run before populateData because it supplies the list, and initControls must
        // run before populateData because it creates recyclerView.
        init();
        initNavbar();
        initControls();
        populateData(attachments);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

        attachments = getIntent().getParcelableArrayListExtra(AppConstants.INTENT_EXTRA_PLANNING_ATTACHMENTS);
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Runs once, from onCreate, so the divider is added a single time. The adapter gets this
     * activity as its callback, so row taps reach notify.
     */
    private void populateData(List<Response_IdDesc> response_gradebook){
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_Planning_Attachments(activity, iCallBack, response_gradebook);
        recyclerView.setAdapter(adapter);
    }

    private void downloadFile(final String url, final String fileName){
        // The size check happens first: a content length of zero or less shows the error toast,
        // otherwise the download uses DESC as the name and the extension reported by the file
        // info.
        GetFileInfo getFileInfo = new GetFileInfo(url, new ICallBack() {
            @Override
            public void notify(Object o, String s, int i) {
                Model_MyDownloads model = (Model_MyDownloads) o;
                if(model.contentLength > 0){
                    MyDownloadManager.getInstance(activity, activity).downloadFile(url, fileName, model.fileExtension);
                }else {
                    Toast.makeText(activity, "101 - File not found. Please contact support@vle.example", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getFileInfo.execute();
    }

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

    @Override
    public void notify(Object o, String callbackId, int pId) {
        // Only the download-attachment callback id is handled. Each row is a Response_IdDesc whose
        // URL is the source and whose DESC is the file name.
        if(callbackId.equals(AppConstants.CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT)){
            Response_IdDesc response_attachment = (Response_IdDesc) o;
            downloadFile(response_attachment.URL, response_attachment.DESC);
        }
    }
}
