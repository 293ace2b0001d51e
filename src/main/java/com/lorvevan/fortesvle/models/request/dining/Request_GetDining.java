/*
 * Wraps AppDesc and dining user data as two public fields.
 */
package com.lorvevan.fortesvle.models.request.dining;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetDining
{
    public AppDesc app_desc;
    public Request_GetDining_UserData user_data;
}
