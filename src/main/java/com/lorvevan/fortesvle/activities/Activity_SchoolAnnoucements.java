/*
 * Loads school announcements and shows them as tabbed pages in a ViewPager, then opens a tapped
 * announcement in the web screen. onCreate takes the header text from the launch intent, looks up
 * the pager and tab strip, and requests announcements of the school news type with a visible
 * progress indicator. A response with entries builds a ViewPagerAdapter_SchoolAnnoucements and
 * links the tabs to the pager. An empty list or a no-data callback shows the no-records label
 * instead. The pages report taps back through notify.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_SchoolAnnoucements;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetAnnouncements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetSchoolAnnouncements;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_SchoolAnnoucements extends FragmentActivity implements INavBar, ICallBack {

    private FragmentActivity activity;
    private Context context;
    private INavBar iNavBar;
    private ICallBack iCallBack;

    // UI Controls
    private View_NavigationBar viewNavigationBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView textview_noRecordsFound;
    private SwipeRefreshLayout swipeContainer;

    // Others
    private String news_type = "";
    /**
     * Default header text, replaced in initNavbar by the INTENT_EXTRA_NAVBAR_TITLE extra of the
     * launching intent.
     */
    private String navbar_title = "Annoucements";
    private ViewPagerAdapter_SchoolAnnoucements viewPagerAdapter;
    ArrayList<Response_IdDesc> menuArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_annoucements);
        init();
        initNavbar();
        initControls();
        doGetAnnoucementsCall(true);
    }

    private void init() {
        this.activity = Activity_SchoolAnnoucements.this;
        this.context = Activity_SchoolAnnoucements.this;
        this.iCallBack = this;
        // news_type holds the school news type. doGetAnnoucementsCall passes the same constant
        // directly to the request factory.
        news_type = AppConstants.REQUESTKEYWORD_NEWSTYPE_SCHOOL;
    }

    private void initNavbar() {
        this.iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    private void populateData(Response_GetSchoolAnnouncements responseObject) {
        // The emptiness check lives here as well as in noDataAvailable: onResponse has just shown
        // the pager, so an empty data list must switch back to the no-records label.
        if (Utils.isArrayEmpty(responseObject.data)) {
            hideListView(true);
        } else {
            hideListView(false);
            // The adapter receives both the page list and the whole response object.
            viewPagerAdapter = new ViewPagerAdapter_SchoolAnnoucements(activity, getSupportFragmentManager(), responseObject.data, responseObject);
            // The offscreen limit equals the page count, so every page stays alive once created.
            // For example, 4 pages give a limit of 4, which keeps all of them loaded while swiping
            // across tabs. An empty list never reaches this line.
            viewPager.setOffscreenPageLimit(responseObject.data.size());
            viewPager.setAdapter(viewPagerAdapter);
            // The tabs are linked after setAdapter so that they are built from the adapter's
            // pages.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void doGetAnnoucementsCall(final boolean isProgressBarVisible) {
        Request_GetAnnouncements requestObject = RequestJsonFactory.getInstance(activity).populateAnnouncements(AppConstants.REQUESTKEYWORD_NEWSTYPE_SCHOOL);
        ApiManager.getInstance(activity, context).GetSchoolAnnoucements(requestObject, isProgressBarVisible, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callbackId) {
                // The pager is shown first, and populateData may hide it again if the data list
                // turns out to be empty.
                hideListView(false);
                Response_GetSchoolAnnouncements responseObject = (Response_GetSchoolAnnouncements) object;
                populateData(responseObject);
            }

            @Override
            public void noDataAvailable(Object object, String callbackId) {
                hideListView(true);
            }

            // An error leaves whatever pages are already shown and only displays a short toast
            // with the server message.
            @Override
            public void onError(Object object, String callbackId) {
                Response_Error errorObject = (Response_Error) object;
                Toast.makeText(activity, errorObject.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passing true shows the no-records label in place of the pager, and false does the reverse.
     */
    private void hideListView(boolean flag) {
        if (flag) {
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(Object object, String callbackId, int position) {
        if (callbackId.equals(AppConstants.CALLBACKID_ANNOUCEMENTS)) {
            // Only taps tagged CALLBACKID_ANNOUCEMENTS are handled, and the tapped object is
            // expected to be a Response_GetAnnouncements_Data.
            openWebActivity((Response_GetAnnouncements_Data) object);
        }
    }

    private void openWebActivity(Response_GetAnnouncements_Data responseObj) {
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, responseObj.Title);
        // Formatting with "%s" under Locale.ENGLISH passes the string form of Path as the URL. The
        // announcement Title becomes the web screen's header.
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, String.format(Locale.ENGLISH, "%s", responseObj.Path));
        startActivity(intent);
    }

    @Override
    public void notifyNavBar(Object object, String callbackId, int viewId) {
    }
}
