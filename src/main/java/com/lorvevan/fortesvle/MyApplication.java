package com.lorvevan.fortesvle;

import android.app.Application;

import com.lorvevan.fortesvle.utils.Utils;

/**
 * Keeps the application context for the helpers that take no Context (Utils.getAppContext,
 * PreferenceUtils). Registered in the manifest as android:name=".MyApplication".
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setAppContext(getApplicationContext());
    }
}
