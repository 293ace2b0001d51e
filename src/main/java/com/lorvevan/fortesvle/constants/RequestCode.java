/*
 * Distinct integer codes that let result callbacks tell these three requests apart.
 */
package com.lorvevan.fortesvle.constants;

public class RequestCode {

    public static final int  RUNTIME_PERMISSION = 23;
    public static final int  GOOGLE_PLAY_SERVICES = 24;
    public static final int  GPS_ENABLE = 25;
}
