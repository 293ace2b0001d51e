/*
 * Pairs an AppDesc with a Request_GetCoreResources_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.resources;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetCoreResources {
    public AppDesc app_desc;
    public Request_GetCoreResources_UserData user_data;
}
