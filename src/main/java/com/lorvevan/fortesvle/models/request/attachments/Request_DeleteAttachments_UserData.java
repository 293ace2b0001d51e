/*
 * Token, student id, file id, ref_id and an action string for attachment deletion.
 */
package com.lorvevan.fortesvle.models.request.attachments;

public class Request_DeleteAttachments_UserData {

    public String token_id;
    public String student_id;
    public String file_id;
    public String ref_id;
    public String action;
}
