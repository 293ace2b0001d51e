/*
 * Holds the app's own permission name as a nested string constant.
 */
package com.lorvevan.fortesvle;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.lorvevan.fortesvle.permission.C2D_MESSAGE";
    }
}
