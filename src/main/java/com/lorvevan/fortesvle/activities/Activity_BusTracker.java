/*
 * Shows a student's school bus on a Google map and the student's AM and PM check-in and check-out
 * times. onCreate builds one student id, sets up the navigation bar and views, and schedules a
 * periodic MapUpdateService task through GcmNetworkManager when Play Services is available. It
 * then sends the first location request and the swipe request. While the activity is resumed, a
 * local broadcast with AppConstants.BRODCAST_ID_MAP_UPDATE triggers another location request
 * without progress. Location responses are ignored until onMapReady sets isMapReady. Each accepted
 * point is added to one shared PolylineOptions, so the drawn path grows over the session, and
 * onDestroy cancels the scheduled task.
 */
package com.lorvevan.fortesvle.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_StudentSwipeHistory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetBusLocation;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetBusLocation_Data;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipe;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipe_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.services.MapUpdateService;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;
import java.util.Locale;

public class Activity_BusTracker extends FragmentActivity implements OnMapReadyCallback, INavBar, ICallBack {

    private static final String LAST_JOB_ID = "LAST_JOB_ID";
    private Context context;
    private FragmentActivity activity;
    private View_NavigationBar viewNavigationBar;
    private GoogleMap mGoogleMap;
    private GcmNetworkManager mGcmNetworkManager;
    /**
     * Collects every bus position received since the map became ready. It is created in
     * initializeMap, so it stays null until onMapReady runs.
     */
    private PolylineOptions mPolylineOptions;
    private String navbar_title = "Bus Tracker";
    private INavBar iNavBar;
    private MapFragment mapFragment;
    private String studentId;
    private RelativeLayout relativeLayout_bottom;
    private LinearLayout linearLayout_map;
    private TextView textView_checkedIn, textview_noRecordsFound, textView_pmCheckedIn;
    private TextView textView_checkedOut, textView_pmCheckedOut;
    private int mLastJobId;
    /**
     * Guards the location callback, because mGoogleMap and mPolylineOptions are both null before
     * onMapReady.
     */
    private boolean isMapReady = false;

    /**
     * Registered in onResume and unregistered in onPause, so broadcast-driven refreshes only
     * happen while the screen is in the foreground. Each refresh passes false so no progress
     * indicator is shown.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doGetLocationCall(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_tracker);
        init(savedInstanceState);
        initNavbar();
        initControls();
        initTask();
        // If this first response arrives before the map is ready, isMapReady is still false and
        // the result is dropped. The map then waits for the next broadcast-driven refresh.
        doGetLocationCall(true);
        doGetSwipeCall(false);
    }

    private void init(Bundle savedInstanceState) {
        activity = this;
        context = this;
        // The same prefixed id is sent by both the location request and the swipe request.
        studentId = AppConstants.getBusTrackerPrefix() + AppConstants.selected_student_id;
    }

    private void initTask() {
        // When this check fails, no task is scheduled, mGcmNetworkManager stays null, and
        // onDestroy skips cancelling.
        if (Utils.checkPlayServices(context)) {
            // Prepare the periodic map update task.
            mGcmNetworkManager = GcmNetworkManager.getInstance(this);
            // Period and flex are given in seconds, so the service runs about every 5 seconds
            // within a 1 second window. It is not persisted across reboots. The tag "UpdateMap"
            // must match the one passed to cancelTask in onDestroy.
            PeriodicTask task = new PeriodicTask.Builder()
                    .setService(MapUpdateService.class)
                    .setPeriod(5L)
                    .setTag("UpdateMap")
                    .setPersisted(false)
                    .setFlex(1L)
                    .build();

            // Schedule task with the GcmNetworkManager
            mGcmNetworkManager.schedule(task);
        }
    }

    private void initNavbar() {
        iNavBar = this;
        // Replaces the "Bus Tracker" default with the caller's extra; if the extra is absent, null
        // is passed on as the header.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setBusTrackerControls();
    }

    private void initControls() {
        relativeLayout_bottom = (RelativeLayout) findViewById(R.id.relativelayout_bottom);
        linearLayout_map = (LinearLayout) findViewById(R.id.linearLayout_map);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        textView_checkedIn = (TextView) findViewById(R.id.textview_checkedInTime);
        textView_checkedOut = (TextView) findViewById(R.id.textview_checkedOutTime);
        textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
        textView_pmCheckedIn = (TextView) findViewById(R.id.textview_pmCheckedInTime);
        textView_pmCheckedOut = (TextView) findViewById(R.id.textview_pmCheckedOutTime);

        // Map setup finishes asynchronously in onMapReady, after onCreate has already issued the
        // first requests.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        isMapReady = true;
        initializeMap();
    }

    private void initializeMap() {
        // A fresh PolylineOptions means the path starts empty each time the map becomes ready.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(Color.BLUE).width(10);
        mGoogleMap.setTrafficEnabled(true);
    }

    // ***************************************************************
    // * Private methods
    // ***************************************************************

    private void updatePolyline(LatLng latLng) {
        // Clearing first removes the old polyline and marker, so only one bus marker is shown. The
        // polyline is then redrawn with all accumulated points. updateMarker must run after this
        // step, or the new marker would be wiped too.
        mGoogleMap.clear();
        mPolylineOptions.add(latLng);
        mGoogleMap.addPolyline(mPolylineOptions);
    }

    private void updateMarker(LatLng latLng) {
        Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_bus));
    }

    private void updateCamera(LatLng latLng) {
        // Zoom level 16 centres the camera closely on the latest bus position.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
    }

    /**
     * For each of the four times, the first entry with a non-empty value wins, and "--" is used if
     * every entry is empty. For example, AMCheckIn values "" then "08:10" give "08:10". With an
     * empty list the loops never run, so the strings stay "", the labels read "Check In: " and the
     * map is not hidden.
     */
    private void populateStudentSwipe(List<Response_GetStudentSwipe_Data> AMArray) {
        //AM times
        String amCheckedInStr = "";
        String amCheckedOutStr = "";
        //PM times
        String pmCheckedInStr = "";
        String pmCheckedOutStr = "";

        for (int i = 0, count = AMArray.size(); i < count; i++) {
            if (!TextUtils.isEmpty(AMArray.get(i).AMCheckIn)) {
                amCheckedInStr = AMArray.get(i).AMCheckIn;
                break;
            } else {
                amCheckedInStr = "--";
            }
        }

        for (int i = 0, count = AMArray.size(); i < count; i++) {
            if (!TextUtils.isEmpty(AMArray.get(i).AMCheckOut)) {
                amCheckedOutStr = AMArray.get(i).AMCheckOut;
                break;
            } else {
                amCheckedOutStr = "--";
            }
        }

        for (int i = 0, count = AMArray.size(); i < count; i++) {
            if (!TextUtils.isEmpty(AMArray.get(i).PMCheckIn)) {
                pmCheckedInStr = AMArray.get(i).PMCheckIn;
                break;
            } else {
                pmCheckedInStr = "--";
            }
        }

        for (int i = 0, count = AMArray.size(); i < count; i++) {
            if (!TextUtils.isEmpty(AMArray.get(i).PMCheckOut)) {
                pmCheckedOutStr = AMArray.get(i).PMCheckOut;
                break;
            } else {
                pmCheckedOutStr = "--";
            }
        }

        textView_checkedIn.setText(String.format(Locale.ENGLISH, "Check In: %s", amCheckedInStr));
        textView_checkedOut.setText(String.format(Locale.ENGLISH, "Check Out: %s", amCheckedOutStr));
        textView_pmCheckedIn.setText(String.format(Locale.ENGLISH, "Check In: %s", pmCheckedInStr));
        textView_pmCheckedOut.setText(String.format(Locale.ENGLISH, "Check Out: %s", pmCheckedOutStr));

        // The map is hidden only when all four times are missing. A later location response with
        // isMapAvailable "True" shows it again, because the two requests complete independently.
        if (amCheckedInStr.equals("--") && amCheckedOutStr.equals("--") &&
                pmCheckedInStr.equals("--") && pmCheckedOutStr.equals("--")) {
            hideMapView(true);
        }
    }

    // ***************************************************************
    // * Api calls
    // ***************************************************************

    /**
     * Location update
     *
     * @param isProgress whether to show progress while loading
     */
    private void doGetLocationCall(boolean isProgress) {
        ApiManager.getInstance(activity, context).GetBusLocation(studentId, isProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String key) {
                if (!isMapReady)
                    return;
                Response_GetBusLocation model = (Response_GetBusLocation) object;
                // Only the first entry of the Location list is used.
                Response_GetBusLocation_Data locationModel = model.Location.get(0);
                // The comparison is case-sensitive, so any value other than exactly "True" hides
                // the map.
                if (locationModel.isMapAvailable.equals("True")) {
                    hideMapView(false);
                    // Coordinates arrive as strings and are parsed into doubles here.
                    double latitude = Double.parseDouble(locationModel.latitude);
                    double longitude = Double.parseDouble(locationModel.longitude);
                    LatLng latLng = new LatLng(latitude, longitude);
                    updatePolyline(latLng);
                    updateMarker(latLng);
                    updateCamera(latLng);
                } else
                    hideMapView(true);
            }

            @Override
            public void noDataAvailable(Object object, String key) {
                hideMapView(true);
            }

            @Override
            public void onError(Object object, String key) {
                // Errors only show a toast; the map and the panels keep their current state.
                Response_Error errorModel = (Response_Error) object;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Student Swipe
     *
     * @param isProgress whether to show progress while loading
     */
    private void doGetSwipeCall(boolean isProgress) {
        ApiManager.getInstance(activity, context).GetStudentSwipe(studentId, isProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String key) {
                Response_GetStudentSwipe model = (Response_GetStudentSwipe) object;
                populateStudentSwipe(model.Swipe);
            }

            @Override
            public void onError(Object object, String key) {
                Response_Error errorModel = (Response_Error) object;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }

            // When no swipe data is returned, the labels keep the text set by the layout.
            @Override
            public void noDataAvailable(Object object, String key) {

            }
        });
    }

    /**
     * @param isHidden true hides the map and shows the no records text
     */
    private void hideMapView(boolean isHidden) {
        // Toggles three views together: the map and the bottom time panel are shown, or the "no
        // records" text is shown instead.
        if (isHidden) {
            relativeLayout_bottom.setVisibility(View.GONE);
            linearLayout_map.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            linearLayout_map.setVisibility(View.VISIBLE);
            relativeLayout_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(Object object, String key, int id) {

    }

    @Override
    public void notifyNavBar(Object object, String key, int id) {
        // Only the swipe-history key from the navigation bar is handled; it opens the history
        // dialog.
        if (key.equals(View_NavigationBar.NAVBAR_SWIPE_HISTORY)) {
            Dialog_StudentSwipeHistory dialog = new Dialog_StudentSwipeHistory(activity, this, "Swipe History");
            dialog.showDialog();
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, new IntentFilter(AppConstants.BRODCAST_ID_MAP_UPDATE));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the task by the same tag and service class it was scheduled with.
        super.onDestroy();
        if (mGcmNetworkManager != null) {
            mGcmNetworkManager.cancelTask("UpdateMap", MapUpdateService.class);
        }
    }
}
