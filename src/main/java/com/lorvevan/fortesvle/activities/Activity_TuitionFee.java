/*
 * Shows a student's tuition fee screen as a set of tabs. onCreate binds the views and sets the
 * navigation bar title from the launching intent, then asks ApiManager for the fee data. A
 * successful reply builds a ViewPager adapter from the response's tab list, links the TabLayout to
 * it and fills the bottom note bar from the first note entry. An empty reply swaps the pager for a
 * "no records" text, and an error shows the server's message as a toast.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_TuitionFee;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveStudentProfile_UserData;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFee;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class Activity_TuitionFee extends FragmentActivity implements INavBar, ICallBack {

    private String navbar_title = "Tuition Fee";
    private FragmentActivity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;
    private LinearLayout linearLayout_bottom;
    private TextView textView_noteText;
    private TextView textView_noteData;
    ArrayList<Response_IdDesc> menuArray;
    public Request_SaveStudentProfile_UserData userData;

    private View_NavigationBar viewNavigationBar;

    // Static data for Menu
    public static final int MENU_ID_TUITION_FEE = 0;
    public static final int MENU_ID_TRANSPORT_FEE = 1;
    public static final int MENU_ID_OTHER = 2;

    private ViewPagerAdapter_TuitionFee viewPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;


    /**
     * The order here matters: init sets activity and context, which the request at the end uses.
     * initControls binds the pager and text views that the network callbacks later change.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuition_fee);

        init();
        initNavbar();
        initControls();
        doGetTuitionFeeCall(true);
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;

    }

    private void initNavbar() {
        iNavBar = this;
        Intent intent = getIntent();
        // Replaces the default title with the caller's extra; getStringExtra returns null when the
        // caller set none.
        navbar_title = intent.getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        //init custom navigation bar
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);

        viewNavigationBar.setHeaderText(navbar_title);

    }

    private void initControls() {
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        textView_noteText = (TextView) findViewById(R.id.textView_noteText);
        textView_noteData = (TextView) findViewById(R.id.textView_note);

    }


    private void populateData(Response_GetTuitionFee response) {
        // The adapter gets both the tab list and the whole response, so each tab page can read its
        // own part of the data.
        viewPagerAdapter = new ViewPagerAdapter_TuitionFee(activity, getSupportFragmentManager(), response.tabs, response);
        // Setting the offscreen limit to the tab count keeps every built tab page alive; with
        // three tabs, none is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(response.tabs.size());
        viewPager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tabs are created from the adapter's pages and stay in step
        // with swipes.
        tabLayout.setupWithViewPager(viewPager);

        // Only the first note entry is shown, so the response must hold at least one or get(0)
        // throws.
        populateNoteText(response.note.get(0));
    }


    private void populateNoteText(Response_IdDesc data) {

        setNoteTextVisibility(data);

        textView_noteText.setText(data.ID);
        textView_noteData.setText(data.DESC);


    }

    private void setNoteTextVisibility(Response_IdDesc data) {

        // TYPE "N" hides the note bar with INVISIBLE, which keeps its space in the layout; any
        // other type shows it. A null TYPE would throw here.
        if (data.TYPE.equals("N")) {
            linearLayout_bottom.setVisibility(View.INVISIBLE);
        } else {
            linearLayout_bottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Navigation bar events reach this screen but are not acted on here.
     */
    @Override
    public void notifyNavBar(Object object, String type, int position) {

    }

    @Override
    public void notify(Object object, String callBackId, int position) {

    }


    private void doGetTuitionFeeCall(boolean showProgressDialog) {
        Request_GetTuitionFee request = RequestJsonFactory.getInstance(activity).populateGetTuitionFee();
        ApiManager.getInstance(activity, context).GetTuitionFees(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String GuID) {
                // Shows the pager and hides the no-records text before filling it.
                hideListView(false);
                Response_GetTuitionFee response = (Response_GetTuitionFee) object;
                populateData(response);
            }

            @Override
            public void noDataAvailable(Object object, String GuID) {
                hideListView(true);
            }

            @Override
            public void onError(Object object, String GuID) {
                // The error object is cast to Response_Error, and its message is shown as a short
                // toast while the views stay as they were.
                Response_Error responseError = (Response_Error) object;
                Toast.makeText(activity, responseError.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideListView(boolean flag) {
        // true shows only the no-records text and false shows only the pager; both use GONE, so
        // the hidden view takes no layout space.
        if (flag) {
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }
}
