/*
 * Wraps a shared AppDesc together with the user data for the timetable-weeks request.
 */
package com.lorvevan.fortesvle.models.request.time_table;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTimeTableWeeks {
    public AppDesc app_desc;

    public Request_GetTimeTableWeeks_UserData user_data;
}
