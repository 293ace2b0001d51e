/*
 * Wraps a shared AppDesc together with the user data for the upload-docs request.
 */
package com.lorvevan.fortesvle.models.request.student_profile;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetUploadDocs {
    public AppDesc app_desc;
    public Request_GetUploadDocs_UserData user_data;
}
