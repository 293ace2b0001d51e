/*
 * Eight string fields default to null; is_executed is an int, so it defaults to 0.
 */
package com.lorvevan.fortesvle.models.request.gcm;

public class Request_SendNotificationResponse_UserData
{
    public String token_id;
    public String login_id;
    public String output;
    public String student_id;
    public String command_id;
    public String command_response;
    public int is_executed;
    public String type;
    public String reg_id;
}
