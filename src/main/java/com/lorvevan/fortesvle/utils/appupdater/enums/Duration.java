package com.lorvevan.fortesvle.utils.appupdater.enums;

/*

    An enum used for listing different Durations in the Snackbar option
        NORMAL -> Short, Long Snackbar
        INDEFINITE -> Indefinite Snackbar

 */
public enum Duration {
    NORMAL,
    INDEFINITE
}
