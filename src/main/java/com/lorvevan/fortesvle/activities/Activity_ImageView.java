/*
 * Shows a single image in a zoomable view, loaded from a URL passed in the intent, under a header
 * title also taken from the intent. onCreate reads the extras, sets up the navigation bar and
 * views, then hands the URL to Picasso, which fetches the image and sets it into the ZoomageView.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Activity_ImageView extends BaseActivity implements INavBar
{
    private Activity activity;
    private Context context;

    private INavBar iNavBar;

    /**
     * Replaced in initNavbar by the title from the intent.
     */
    private String navbar_title = "WebView";
    private View_NavigationBar viewNavigationBar;

    private ZoomageView imageView;
    private TextView textview_noRecordsFound;
    private String url;

    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);

        init();
        initNavbar();
        initControls();
        populateData();
    }

    private void init()
    {
        this.activity = this;
        this.context = this;

        // populateData loads this URL, so init has to run before it.
        url = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_IMAGEVIEW_URL);
    }

    private void initNavbar()
    {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls()
    {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        imageView = findViewById(R.id.imageView);
    }

    private void populateData()
    {
        // Picasso.get returns its shared instance. The load is asynchronous, so the image appears
        // once it has been fetched, after onCreate has returned.
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void notifyNavBar(Object object, String errorMessage, int identifierText) {

    }
}
