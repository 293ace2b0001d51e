/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; only newLatLngZoom, which the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
