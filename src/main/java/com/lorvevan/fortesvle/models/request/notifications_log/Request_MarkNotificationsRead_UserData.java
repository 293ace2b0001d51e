/*
 * Four public String fields; msg_ids is a single String, not a list.
 */
package com.lorvevan.fortesvle.models.request.notifications_log;

public class Request_MarkNotificationsRead_UserData {
    public String student_id;
    public String token_id;
    public String msg_ids;
    public String output;
}
