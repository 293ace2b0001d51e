/*
 * Seven public string fields with no constructor or logic; each starts null until assigned.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

public class Request_SaveContactAdmission_UserData
{
    public String token_id;
    public String student_id;
    public String type;
    public String action;
    public String teacher_id;
    public String Subject;
    public String body;
}
