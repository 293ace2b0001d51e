/*
 * Wraps a shared AppDesc together with the user data for the timetable-source request.
 */
package com.lorvevan.fortesvle.models.request.time_table;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTimeTableSource {
    public AppDesc app_desc;


    public Request_GetTimeTableSource_UserData user_data;
}
