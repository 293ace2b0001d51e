/*
 * File name, extension and file_string content; unlike its sibling user data classes, it has no
 * token_id.
 */
package com.lorvevan.fortesvle.models.request.attachments;

public class Request_UploadFile_UserData {

    public String file_name;
    public String extension;
    public String file_string;
}
