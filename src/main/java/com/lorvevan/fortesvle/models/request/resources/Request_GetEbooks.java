/*
 * Pairs an AppDesc with a Request_GetEbooks_UserData; both public fields start null until set.
 */
package com.lorvevan.fortesvle.models.request.resources;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetEbooks {
    public AppDesc app_desc;
    public Request_GetEbooks_UserData user_data;
}
