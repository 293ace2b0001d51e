/*
 * Stand-in for com.google.android.gms.maps.model.PolylineOptions (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; points, colour and width, read by
 * GoogleMap.addPolyline.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10.0f;

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    /** @param color ARGB colour */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** @param width width in screen pixels */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** The live list of points added so far. */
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
