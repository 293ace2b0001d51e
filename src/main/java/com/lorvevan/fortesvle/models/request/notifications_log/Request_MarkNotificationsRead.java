/*
 * Pairs an AppDesc with a Request_MarkNotificationsRead_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.notifications_log;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_MarkNotificationsRead {
    public AppDesc app_desc;
    public Request_MarkNotificationsRead_UserData user_data;
}
