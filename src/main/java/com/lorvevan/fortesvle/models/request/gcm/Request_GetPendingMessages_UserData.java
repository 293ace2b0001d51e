/*
 * Four public strings, each null until set; no validation happens here.
 */
package com.lorvevan.fortesvle.models.request.gcm;

public class Request_GetPendingMessages_UserData
{
    public String token_id;
    public String output;
    public String student_id;
    public String mobile_id;
}
