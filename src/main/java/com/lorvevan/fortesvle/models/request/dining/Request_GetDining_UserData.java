/*
 * Two public strings with no logic; both start null.
 */
package com.lorvevan.fortesvle.models.request.dining;

public class Request_GetDining_UserData
{
    public String token_id;
    public String student_id;
}
