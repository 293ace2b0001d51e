/*
 * Stand-in for com.google.android.gms.maps.MapFragment (Google Maps Android API, part of Google
 * Play services). The real library is not served here and, on a device, needs the Google Play
 * services app. Written from the app's callers only: the app finds it with
 * getFragmentManager().findFragmentById, so it is a framework android.app.Fragment (usable from a
 * <fragment android:name="com.google.android.gms.maps.MapFragment"> layout tag). Its view is a
 * light-green frame with a "Map" label.
 *
 * getMapAsync posts each callback's onMapReady on the main looper; callbacks still pending after
 * the fragment's onDestroy are dropped. Every callback gets the same in-memory GoogleMap.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        MapPlaceholder.decorate(frame);
        return frame;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
