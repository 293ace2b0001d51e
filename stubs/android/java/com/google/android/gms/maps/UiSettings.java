/*
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API, part of Google Play
 * services). The real library is not served here and, on a device, needs the Google Play services
 * app. Written from the app's callers only; the setters the app calls, remembered in
 * memory with matching getters.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled;
    private boolean compassEnabled;
    private boolean indoorLevelPickerEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPickerEnabled;
    }
}
