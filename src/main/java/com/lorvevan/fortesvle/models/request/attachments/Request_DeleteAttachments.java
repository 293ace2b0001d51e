/*
 * Pairs an AppDesc with the user data for an attachment deletion request.
 */
package com.lorvevan.fortesvle.models.request.attachments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_DeleteAttachments {
    public AppDesc app_desc;
    public Request_DeleteAttachments_UserData user_data;
}
