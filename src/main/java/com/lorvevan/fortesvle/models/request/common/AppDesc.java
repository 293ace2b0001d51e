/*
 * Holds descriptive strings reused by every request wrapper shown; all fields start null.
 */
package com.lorvevan.fortesvle.models.request.common;

public class AppDesc
{
    public String version;
    public String type;
    public String app_type;
    public String name;
    public String app_id;
    public String build_number;
}
