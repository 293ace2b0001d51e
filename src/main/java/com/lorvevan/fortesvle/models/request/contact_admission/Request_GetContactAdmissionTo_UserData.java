/*
 * Four public string fields, set directly by callers; none are validated here.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

public class Request_GetContactAdmissionTo_UserData
{
    public String token_id;
    public String type;
    public String action;
    public String student_id;
}
