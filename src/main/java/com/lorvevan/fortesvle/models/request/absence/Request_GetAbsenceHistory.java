/*
 * Pairs an AppDesc with the user data for an absence history request.
 */
package com.lorvevan.fortesvle.models.request.absence;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAbsenceHistory {
    public AppDesc app_desc;
    public Request_GetAbsenceHistory_UserData user_data;
}
