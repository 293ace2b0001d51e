/*
 * Pairs an AppDesc with a Request_GetOnlineResources_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.resources;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetOnlineResources {
    public AppDesc app_desc;
    public Request_GetOnlineResources_UserData user_data;
}
