/*
 * Token, user id and an xml_input string for saving attachments.
 */
package com.lorvevan.fortesvle.models.request.attachments;

public class Request_SaveAttachments_UserData {

    public String token_id;
    public String user_id;
    public String xml_input;
}
