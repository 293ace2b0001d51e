/*
 * Pairs an AppDesc with a Request_GetNotificationsLog_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.notifications_log;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetNotificationsLog {
    public AppDesc app_desc;
    public Request_GetNotificationsLog_UserData user_data;
}
