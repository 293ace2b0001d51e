/*
 * Stand-in for Google Cloud Messaging's client class (play-services-gcm, not served here): only
 * the scope name the app asks a device token for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
