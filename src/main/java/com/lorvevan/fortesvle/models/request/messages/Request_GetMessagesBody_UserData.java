/*
 * Three public String fields with no logic, all null until the caller sets them.
 */
package com.lorvevan.fortesvle.models.request.messages;

public class Request_GetMessagesBody_UserData {
    public String token_id;
    public String body_id;
    public String campaign_refid;
}
