/*
 * Lists the files in a fixed folder under the external Downloads directory, newest first, with a
 * text filter that the nav bar search button shows and hides. onCreate builds the folder path. It
 * then lists the folder at once if storage permission is held, or asks for permission and lists it
 * from onPermissionsGranted. getFilesList turns each file into a Model_MyDownloads, populateData
 * sorts the models and gives them to a new adapter, and the search box filters through that
 * adapter.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_MyDownloads;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.managers.PermissionManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the permission listener, so grant and denial results come back to this activity.
 */
public class Activity_MyDownloads extends BaseActivity implements INavBar, ICallBack, PermissionManager.PermissionListener {
    // context
    private Activity activity;
    private Context context;
    // ui controls
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_MyDownloads adapter;
    private TextView textview_noRecordsFound;
    // miscellaneous
    ArrayList<Model_MyDownloads> filesList;
    private String navbar_title = "My Downloads";
    private RelativeLayout relativeLayout_search;
    private EditText edittext_search;
    /**
     * Built once in onCreate and reused when permission is granted later.
     */
    private String path;

    // callback
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    private ICallBack iCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downloads);
        init();
        initNavbar();
        initControls();
        // The path is set before the permission branch so that onPermissionsGranted can list the
        // same folder.
        path = Environment.getExternalStorageDirectory().toString()+"/"+Environment.DIRECTORY_DOWNLOADS.toString()+"/"+MyDownloadManager.folder;
        if(PermissionManager.hasPermissions(activity, PermissionManager.STORAGE_PERMISSIONS)) {
            populateData(getFilesList(path));
        }
        else {
            // Without permission nothing is listed until the grant callback runs.
            PermissionManager.requestPermissions(activity, this, "Please give the permission", PermissionManager.STORAGE_PERMISSIONS);
        }
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setCoreResourcesControls();
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        edittext_search = findViewById(R.id.edittext_search);
        relativeLayout_search = (RelativeLayout) findViewById(R.id.relativelayout_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setEditTextSearch();
    }

    private void setEditTextSearch() {
        edittext_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter exists only after populateData has received a non-empty list, so
                // this check keeps filtering from running without an adapter.
                if(!Utils.isArrayEmpty(filesList)) {
                    adapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void populateData(ArrayList<Model_MyDownloads> dataArray) {
        if(!Utils.isArrayEmpty(dataArray)) {
            // Comparing t2 to the first argument reverses the order, so the most recently modified
            // file comes first.
            Collections.sort(dataArray, new Comparator<Model_MyDownloads>() {
                @Override
                public int compare(Model_MyDownloads model_myDownloads, Model_MyDownloads t2) {
                    return t2.date.compareTo(model_myDownloads.date);
                }
            });
            hideListView(false);
            adapter = new Adapter_MyDownloads(activity, iCallBack, dataArray);
            dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);  // RecyclerView Divider
            recyclerView.setAdapter(adapter);
        }
        else {
            hideListView(true);
        }
    }

    public ArrayList<Model_MyDownloads> getFilesList(String path) {
        filesList = new ArrayList<>();
        File downloadDirectory = new File(path);
        // listFiles returns null when the path is not a readable directory, such as before the
        // folder exists. Both null and an empty array give an empty list.
        File[] filesArray = downloadDirectory.listFiles();
        if (filesArray != null && filesArray.length > 0) {
            for (int i = 0; i < filesArray.length; i++) {
                Model_MyDownloads model = new Model_MyDownloads();
                File file = filesArray[i];
                String fileName = file.getName();
                // Splits at the last dot. report.final.pdf gives the name report.final and the
                // extension .pdf, with the dot kept. A name with no dot gets an empty extension,
                // and .nomedia gives an empty name.
                if(fileName.lastIndexOf(".") != -1) {
                    model.fileName = fileName.substring(0, fileName.lastIndexOf("."));
                    model.fileExtension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                }
                else {
                    model.fileName = fileName;
                    model.fileExtension = "";
                }
                file.setExecutable(true);
                file.setReadable(true);
                file.setWritable(true);
                // date drives the sort. modificationDate is the display text, on a 12-hour clock
                // with the AM/PM marker right after the seconds.
                model.date = new Date(file.lastModified());
                model.modificationDate = DateTimeUtil.parseDate(model.date, new SimpleDateFormat("yyyy-MM-dd hh:mm:ssa"));
                model.path = file.getPath();
                model.file = file;
                filesList.add(model);
            }
        }
        return filesList;
    }

    private void removeDecoration() {
        if(dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideListView(boolean hide) {
        if(hide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object apiRequest, String callbackId, int position) {
        // The search button shows or hides the search bar and moves focus to the field only when
        // showing it.
        if(callbackId.equals(View_NavigationBar.NAVBAR_SEARCH_ID)) {
            if(relativeLayout_search.isShown()) {
                relativeLayout_search.setVisibility(View.GONE);
            }
            else {
                relativeLayout_search.setVisibility(View.VISIBLE);
                edittext_search.requestFocus();
            }
        }
    }

    @Override
    public void notify(Object apiRequest, String callbackId, int position) {
    }

    @Override
    public void onPermissionsGranted(List<String> list) {
        // The folder is listed only after permission is granted. Denial and rejection just show a
        // toast.
        populateData(getFilesList(path));
    }

    @Override
    public void onPermissionsDenied(List<String> list) {
        Toast.makeText(context, "Please give permission to view downloaded files.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRequestRejected() {
        Toast.makeText(context, "Please give permission to view downloaded files.", Toast.LENGTH_SHORT).show();
    }
}
