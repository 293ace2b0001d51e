/*
 * Pairs an AppDesc with the user data for an attachments request.
 */
package com.lorvevan.fortesvle.models.request.attachments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAttachments {

    public AppDesc app_desc;
    public Request_GetAttachments_UserData user_data;
}
