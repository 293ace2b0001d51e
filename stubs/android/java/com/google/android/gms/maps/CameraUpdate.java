/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; a target and zoom applied by
 * GoogleMap.animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
