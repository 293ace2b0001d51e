/*
 * Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; a line kept in memory by GoogleMap, holding a
 * copy of the options' points at the time it was added.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Created by GoogleMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
