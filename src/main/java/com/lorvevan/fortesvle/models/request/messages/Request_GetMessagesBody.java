/*
 * Pairs an AppDesc with a Request_GetMessagesBody_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.messages;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetMessagesBody {
    public AppDesc app_desc;
    public Request_GetMessagesBody_UserData user_data;
}
