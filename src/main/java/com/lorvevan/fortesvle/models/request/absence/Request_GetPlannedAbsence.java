/*
 * Pairs an AppDesc with the user data for a planned absence request.
 */
package com.lorvevan.fortesvle.models.request.absence;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetPlannedAbsence {
    public AppDesc app_desc;
    public Request_GetPlannedAbsence_UserData user_data;
}
