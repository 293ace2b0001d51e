/*
 * Stand-in for Google's InstanceID client (play-services-iid, not served here). It hands the app
 * a device token for push as the real client would: one random token per app install, kept in
 * the app's private preferences.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS = "instance_id_stand_in";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /** Blocks while the token is fetched, so, as the real client does, it refuses the main thread. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        String key = authorizedEntity + "/" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, token).apply();
        }
        return token;
    }
}
