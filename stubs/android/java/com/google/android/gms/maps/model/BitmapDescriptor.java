/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; names the drawable resource an icon was made
 * from (getResourceId(), for the host and tests).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id passed to BitmapDescriptorFactory.fromResource. */
    public int getResourceId() {
        return resourceId;
    }
}
