/*
 * Pairs an AppDesc with a Request_GetMessages_UserData; both public fields start null until set.
 */
package com.lorvevan.fortesvle.models.request.messages;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetMessages {
    public AppDesc app_desc;
    public Request_GetMessages_UserData user_data;
}
