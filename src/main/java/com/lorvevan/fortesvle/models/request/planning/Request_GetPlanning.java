/*
 * Pairs an AppDesc with a Request_GetPlanning_UserData; both public fields start null until set.
 */
package com.lorvevan.fortesvle.models.request.planning;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetPlanning {
    public AppDesc app_desc;
    public Request_GetPlanning_UserData user_data;
}
