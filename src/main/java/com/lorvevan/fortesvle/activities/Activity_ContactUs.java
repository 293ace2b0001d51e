/*
 * Shows contact details and a map pin for one of two schools, chosen by the school id stored in
 * preferences. It lets the user call the school or open its location as a maps link. populateData
 * sets the name, numbers and coordinates. populateMap must run after it, because the map callback
 * reads those coordinates. The call button goes through PermissionManager, which is given this
 * activity as its listener, and the embedded MapView is driven by forwarding the activity's
 * lifecycle calls to it.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.managers.PermissionManager;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class Activity_ContactUs extends BaseActivity implements INavBar, ICallBack, View.OnClickListener, PermissionManager.PermissionListener {
    private Activity activity;
    private Context context;
    private View_NavigationBar viewNavigationBar;

    private String navbar_title = "Contact Us";
    private INavBar iNavBar;

    /**
     * phoneNumber is the text shown in the details, while callNumber is what the dial intent uses.
     */
    private String phoneNumber;
    private String callNumber;
    private TextView textView_schoolName;
    private TextView textView_details;
    private Button button_call;
    private Button button_findUs;
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * These stay 0.0 unless populateData matches a known school.
     */
    private double latitude;
    private double longitude;
    private String mapLocaiton;

    private String schoolName;
    private String schoolSelected;

    private ScrollView scrollView;
    private FrameLayout linearLayout_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        init();
        initNavbar();
        initControls(savedInstanceState);
        populateData();
        populateMap();
    }

    private void init() {
        activity = this;
        context = this;

        schoolSelected = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
    }

    private void initNavbar() {
        iNavBar = this;

        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls(Bundle savedInstanceState) {

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        linearLayout_map = (FrameLayout) findViewById(R.id.linearLayout_map);
        button_call = (Button) findViewById(R.id.button_call);
        button_findUs = (Button) findViewById(R.id.button_findUs);

        textView_schoolName = (TextView) findViewById(R.id.textView_schoolName);
        textView_details = (TextView) findViewById(R.id.textView_details);

        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView needs its own onCreate with the saved state before getMapAsync. The
        // lifecycle overrides at the end of the class continue this forwarding.
        mapView.onCreate(savedInstanceState);

        button_call.setOnClickListener(this);
        button_findUs.setOnClickListener(this);

        setTouchListener();
    }

    private void populateData() {

        // Only the two known ids fill the fields. For any other value neither branch runs: the
        // coordinates stay 0.0, the name and numbers stay null, and the labels keep their layout
        // text.
        if (schoolSelected.equals(AppConstants.SCHOOL_ID_RIS)) {

            schoolName = "Northfield Academy";
            phoneNumber = AppConstants.PHONE_NUMBER_RIS;
            callNumber = AppConstants.CALL_NUMBER_RIS;
            latitude = 25.0879991;
            longitude = 55.1737566;

            textView_schoolName.setText(schoolName);
            // The phone constant is inserted at %s, and the rest of the address text is fixed.
            textView_details.setText(String.format("1 Example Street, Sample District \nSample City, Example Country \nPhone:  %s\nFax:  +000 (0) 000 0000\nP.O. Box: 00000", phoneNumber));
        }
        else if (schoolSelected.equals(AppConstants.SCHOOL_ID_SMS)) {

            schoolName = "Lakeside Academy";
            phoneNumber = AppConstants.PHONE_NUMBER_SMS;
            callNumber = AppConstants.CALL_NUMBER_SMS;
            latitude = 25.0475412;
            longitude = 55.1937223;

            textView_schoolName.setText(schoolName);
            textView_details.setText(String.format("2 Sample Road, Example Quarter \nSample City, Example Country \nPhone:  %s\nP.O. Box: 00000", phoneNumber));
        }
    }

    private void populateMap() {

        if (mapView != null) {
            // The map becomes ready later and asynchronously, so the marker and camera use
            // whatever latitude and longitude hold at that moment.
            mapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    Activity_ContactUs.this.googleMap = googleMap;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(latitude, longitude));
                    Activity_ContactUs.this.googleMap.addMarker(markerOptions);

                    // For showing a move to my location button
                    Activity_ContactUs.this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    // For zooming functionality
                    Activity_ContactUs.this.googleMap.getUiSettings().setZoomControlsEnabled(true);
                    Activity_ContactUs.this.googleMap.getUiSettings().setMapToolbarEnabled(true);
                    Activity_ContactUs.this.googleMap.getUiSettings().setCompassEnabled(true);
                    Activity_ContactUs.this.googleMap.getUiSettings().setIndoorLevelPickerEnabled(true);

                    MapsInitializer.initialize(activity);


                    // The camera centres on the marker's point at zoom 16; larger zoom values are
                    // closer in.
                    LatLng coords = new LatLng(latitude, longitude);
                    // Move camera
                    Activity_ContactUs.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coords, 16));
                }
            });
        }

    }

    private void callButtonPressed() {

        // If permission is already granted the call starts now. Otherwise a request is made, and
        // call runs later from onPermissionsGranted.
        if (PermissionManager.hasPermissions(activity, PermissionManager.CALL_PERMISSION)) {
            call();
        } else {
            PermissionManager.requestPermissions(activity,
                    this, "Please give the permission", PermissionManager.CALL_PERMISSION);
        }

    }

    private void call() {

        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PERMISSION is checked first. A SecurityException, for example if the permission
            // was revoked, is caught and ignored, so no call is made.
            callIntent.setData(Uri.parse("tel:" + callNumber));
            startActivity(callIntent);
        } catch (SecurityException e) {
        }
    }

    private void findUsButtonPressed() {

        // The query holds the coordinates with the school name in parentheses as a label, for
        // example q=loc:25.0879991,55.1737566 (Northfield Academy) for the first school. Any app
        // that handles ACTION_VIEW for the URI can open it.
        String uriString = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + schoolName + ")";
        Uri uri = Uri.parse(uriString);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
    }

    @Override
    public void notify(Object item, String tag, int position) {

    }

    @Override
    public void notifyNavBar(Object item, String tag, int position) {

    }

    @Override
    public void onClick(View v) {

        if (v == button_call) {
            callButtonPressed();
        } else if (v == button_findUs) {
            findUsButtonPressed();
        }
        else if (v == linearLayout_map) {
            findUsButtonPressed();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission results reach PermissionManager through this call, with this activity as
        // the listener whose methods follow.
        PermissionManager.onRequestPermissionsResult(activity, this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        call();
    }

    @Override
    public void onPermissionsDenied(List<String> permissions) {
        // A denied permission and a rejected request show the same toast and place no call.
        Toast.makeText(context, ErrorText.ENABLE_PERMISSION, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRequestRejected() {
        Toast.makeText(context, ErrorText.ENABLE_PERMISSION, Toast.LENGTH_SHORT).show();
    }

    private void setTouchListener() {
    }

    @Override
    public void onResume() {
        // The MapView API requires each activity lifecycle event to be forwarded to the view. Here
        // resume is forwarded before super, while pause, destroy and low memory are forwarded
        // after it.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
