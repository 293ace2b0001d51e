/*
 * Wraps an AppDesc with Request_SubmitAbsence_UserData rather than a save-specific user data
 * class.
 */
package com.lorvevan.fortesvle.models.request.absence;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SavePlannedAbsence {
    public AppDesc app_desc;
    public Request_SubmitAbsence_UserData user_data;
}
