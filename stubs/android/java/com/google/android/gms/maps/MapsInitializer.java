/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; initialize accepts the call and reports
 * success (0); there is nothing to initialise.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** @return 0 (success) */
    public static int initialize(Context context) {
        return 0;
    }
}
