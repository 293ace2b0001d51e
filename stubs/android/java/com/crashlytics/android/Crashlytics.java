/*
 * Stand-in for com.crashlytics.android.Crashlytics (crash-reporting SDK). The library is not
 * served here. Only what the app calls: setUserIdentifier, which accepts the call and does
 * nothing else (nothing is stored or sent).
 */
package com.crashlytics.android;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
