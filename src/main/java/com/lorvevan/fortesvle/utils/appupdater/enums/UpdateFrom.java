package com.lorvevan.fortesvle.utils.appupdater.enums;

/*

    An enum used for selecting appropriate Update from method.

        Choose GITHUB -> If you are using GITHUB to share your new app downloads(APK Files)

        Choose GOOGLE_PLAY-> If you are using Play Store to share your new app downloads

 */

public enum UpdateFrom {
    GOOGLE_PLAY,
    GITHUB,
    AMAZON,
    FDROID
}
