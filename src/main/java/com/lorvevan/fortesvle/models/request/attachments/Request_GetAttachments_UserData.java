/*
 * Token, student, ref, attachment and module ids plus a file_prefix for fetching attachments.
 */
package com.lorvevan.fortesvle.models.request.attachments;

public class Request_GetAttachments_UserData {

    public String token_id;
    public String student_id;
    public String ref_id;
    public String attachment_id;
    public String module_id;
    public String file_prefix;
}
