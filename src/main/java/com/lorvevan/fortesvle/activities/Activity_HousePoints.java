/*
 * Shows house points as a chart that a bundled HTML page draws in a WebView. onCreate sets up the
 * views and then asks the server for the points. A reply with data shows the WebView and loads the
 * chart page. Once that page has finished loading, the three term values are handed to its
 * drawChart JavaScript function. A reply without data hides the WebView and shows the no-records
 * text instead, while an error only shows a toast.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.CustomProgressDialog;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.house_points.Request_GetHousePoints;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.house_points.Response_GetHousePoints;
import com.lorvevan.fortesvle.models.response.house_points.Response_GetHousePoints_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.Locale;

public class Activity_HousePoints extends BaseActivity implements INavBar
{
    private Activity activity;
    private Context context;
    private WebView webView;
    private String url;
    private boolean isUrl;

    private INavBar iNavBar;

    /**
     * Replaced in initNavbar by the title from the intent.
     */
    private String navbar_title = "House Points";
    private View_NavigationBar viewNavigationBar;

    private TextView textview_noRecordsFound;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        init();
        initNavbar();
        initControls();

        // The request starts only after initControls, because its callbacks switch the visibility
        // of the views found there.
        doGetHousePointsCall(true);
    }

    private void init()
    {
        this.activity = this;
        this.context = this;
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

        webView = findViewById(R.id.webview);

        // JavaScript must be on for the javascript: URL in populateWebView to call drawChart.
        // Caching is turned off and the cache cleared, so each load reads the page again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
    }

    private void populateWebView(final Response_GetHousePoints_Data data)
    {
        // The dialog stays up while the asset page loads and is hidden in onPageFinished.
        CustomProgressDialog.getInstance().showDialog(context);
        webView.loadUrl("file:///android_asset/google_chart/house_points.html");
        webView.setWebViewClient(new WebViewClient()
        {
            // drawChart is defined by the loaded page, so the script can only be sent after the
            // page has finished loading.
            public void onPageFinished(WebView view, String url)
            {
                CustomProgressDialog.getInstance().hideDialog();

                // A term whose string is null or empty stays at 0.0; a non-numeric string makes
                // Double.parseDouble throw NumberFormatException.
                double house1Points = 0.0, house2Points = 0.0, house3Points = 0.0;

                if(!TextUtils.isEmpty(data.Term1Points))
                    house1Points = Double.parseDouble(data.Term1Points);

                if(!TextUtils.isEmpty(data.Term2Points))
                    house2Points = Double.parseDouble(data.Term2Points);

                if(!TextUtils.isEmpty(data.Term3Points))
                    house3Points = Double.parseDouble(data.Term3Points);

                // Locale.ENGLISH keeps a dot as the decimal mark, so the JavaScript receives valid
                // numbers. For example, 12.5, 0 and 7 give
                // javascript:drawChart(12.500000,0.000000,7.000000).
                String script = String.format(Locale.ENGLISH,"javascript:drawChart(%f,%f,%f)", house1Points,house2Points,house3Points);

                webView.loadUrl(script);
            }
        });
    }


    private void doGetHousePointsCall(boolean showProgressDialog)
    {
        Request_GetHousePoints request_GetHousePoints = RequestJsonFactory.getInstance(activity).populateGetHousePoints();

        ApiManager.getInstance(activity, context).GetHousePoints(request_GetHousePoints, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String headerText)
            {
                // The WebView is made visible before the chart page loads into it.
                hideListView(false);

                Response_GetHousePoints response = (Response_GetHousePoints) object;
                populateWebView(response.data);
            }

            @Override
            public void noDataAvailable(Object object, String errorMessage)
            {
                // An empty reply shows the no-records text in place of the chart.
                hideListView(true);
            }

            @Override
            public void onError(Object object, String errorMessage)
            {
                Response_Error response = (Response_Error) object;
                // On error the visibility is left unchanged; only the server's message is shown.
                Toast.makeText(activity, response.error_message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows only the no-records text,
     * false shows only the WebView.
     */
    private void hideListView(boolean hide)
    {
        if(hide)
        {
            webView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else
        {
            textview_noRecordsFound.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object object, String errorMessage, int identifierText) {

    }
}
