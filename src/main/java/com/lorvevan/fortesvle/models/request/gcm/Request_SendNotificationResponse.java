/*
 * Pairs AppDesc with the notification-response user data; both references are public and start
 * null.
 */
package com.lorvevan.fortesvle.models.request.gcm;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SendNotificationResponse
{
    public AppDesc app_desc;
    public Request_SendNotificationResponse_UserData user_data;
}
