/*
 * Pairs an AppDesc with the file name, extension and content of an upload.
 */
package com.lorvevan.fortesvle.models.request.attachments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_UploadFile {

    public AppDesc app_desc;
    public Request_UploadFile_UserData user_data;
}
