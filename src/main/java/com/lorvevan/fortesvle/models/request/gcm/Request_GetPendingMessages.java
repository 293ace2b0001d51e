/*
 * Pairs AppDesc with pending-message user data in two public fields.
 */
package com.lorvevan.fortesvle.models.request.gcm;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetPendingMessages
{
    public AppDesc app_desc;
    public Request_GetPendingMessages_UserData user_data;
}
