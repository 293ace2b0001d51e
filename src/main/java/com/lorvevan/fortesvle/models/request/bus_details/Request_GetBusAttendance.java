/*
 * Pairs an AppDesc with the user data for a bus attendance request.
 */
package com.lorvevan.fortesvle.models.request.bus_details;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetBusAttendance {

    public AppDesc app_desc;
    public Request_GetBusAttendance_UserData user_data;
}
