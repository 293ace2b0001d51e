/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; an in-memory map: it keeps the markers and
 * polylines added since the last clear() (getMarkers(), getPolylines()), the camera position set
 * by animateCamera (getCameraPosition()) and the traffic flag. Nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0f);
    private boolean trafficEnabled;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a line with the options' current points (later changes to the options are not seen). */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Moves the camera at once (there is no animation). */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
    }

    /** Removes all markers and polylines. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added since the last clear(), oldest first (a copy). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The polylines added since the last clear(), oldest first (a copy). */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }
}
