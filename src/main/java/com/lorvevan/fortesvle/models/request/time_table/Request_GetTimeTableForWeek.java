/*
 * Wraps a shared AppDesc together with the user data for the request for one week of the
 * timetable.
 */
package com.lorvevan.fortesvle.models.request.time_table;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTimeTableForWeek {

    public AppDesc app_desc;


    public Request_GetTimeTableForWeek_UserData user_data;
}
