/*
 * Helper for the stand-ins of com.google.android.gms.maps.MapView and MapFragment (Google Maps
 * Android API, part of Google Play services; the real library is not served here and, on a
 * device, needs the Google Play services app). It builds the plain view both show instead of map
 * tiles: a light-green frame with a centred "Map" label.
 */
package com.google.android.gms.maps;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

final class MapPlaceholder {

    static final int BACKGROUND_COLOR = 0xFFD8F0D0;

    private MapPlaceholder() {
    }

    static void decorate(FrameLayout frame) {
        frame.setBackgroundColor(BACKGROUND_COLOR);
        TextView label = new TextView(frame.getContext());
        label.setText("Map");
        frame.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}
