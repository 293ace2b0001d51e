/*
 * Pairs an AppDesc with the user data for an absence deletion request.
 */
package com.lorvevan.fortesvle.models.request.absence;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_DeleteAbsence {
    public AppDesc app_desc;
    public Request_DeleteAbsence_UserData user_data;
}
