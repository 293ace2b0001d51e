/*
 * Four public String fields with no logic; all start null until set.
 */
package com.lorvevan.fortesvle.models.request.notifications_log;

public class Request_GetNotificationsLog_UserData {
    public String student_id;
    public String token_id;
    public String type;
    public String output;
}
