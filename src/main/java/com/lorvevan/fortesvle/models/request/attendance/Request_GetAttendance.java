/*
 * Pairs an AppDesc with the user data for an attendance request.
 */
package com.lorvevan.fortesvle.models.request.attendance;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAttendance {

    public AppDesc app_desc;
    public Request_GetAttendance_UserData user_data;
}
