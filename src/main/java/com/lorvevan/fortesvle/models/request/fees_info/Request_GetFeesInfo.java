/*
 * Wraps AppDesc and fees user data as two public, initially null fields.
 */
package com.lorvevan.fortesvle.models.request.fees_info;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetFeesInfo
{
    public AppDesc app_desc;
    public Request_GetFeesInfo_UserData user_data;
}
