/*
 * Pairs an AppDesc with a Request_GetRegistrationInfo_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.registeration_info;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetRegistrationInfo {
    public AppDesc app_desc;
    public Request_GetRegistrationInfo_UserData user_data;
}
