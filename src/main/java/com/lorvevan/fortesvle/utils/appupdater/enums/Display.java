package com.lorvevan.fortesvle.utils.appupdater.enums;

/*

    An enum that selects the appropriate method for displaying Updates.

 */
public enum Display {
    DIALOG,
    SNACKBAR,
    NOTIFICATION,
}
