/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; a marker kept in memory by GoogleMap; getIcon()
 * lets the host and tests read the icon set with setIcon.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;

    /** Created by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The icon last set with setIcon, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
