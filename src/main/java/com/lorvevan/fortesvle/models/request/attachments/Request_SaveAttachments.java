/*
 * Pairs an AppDesc with the user data for saving attachments.
 */
package com.lorvevan.fortesvle.models.request.attachments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveAttachments {

    public AppDesc app_desc;
    public Request_SaveAttachments_UserData user_data;
}
