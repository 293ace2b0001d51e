/*
 * Stand-in for com.google.android.gms.maps.MapView (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only: it is inflated from layout XML, gets the activity's
 * lifecycle forwarded (onCreate, onResume, onPause, onDestroy, onLowMemory) and hands out its
 * in-memory GoogleMap through getMapAsync. It draws a light-green frame with a "Map" label.
 *
 * getMapAsync: once onCreate(Bundle) has been called, each callback's onMapReady is posted on the
 * main looper (callbacks registered earlier are posted when onCreate runs). Callbacks still
 * pending when onDestroy runs are dropped. Every callback gets the same GoogleMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        MapPlaceholder.decorate(this);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapPlaceholder.decorate(this);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MapPlaceholder.decorate(this);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            postReady(callback);
        } else {
            waiting.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            postReady(callback);
        }
        waiting.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    public void onLowMemory() {
    }

    private void postReady(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }
}
