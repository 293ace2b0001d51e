/*
 * Wraps AppDesc and a single-field user-data holder as public fields.
 */
package com.lorvevan.fortesvle.models.request.dashboard;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetDashboardInfo
{
    public AppDesc app_desc;
    public Request_GetDashboardInfo_UserData user_data;
}
