/*
 * Seven public string fields; no logic here, so any value or null is accepted.
 */
package com.lorvevan.fortesvle.models.request.contact_teachers;

public class Request_EmailTeacher_UserData
{
    public String token_id;
    public String student_id;
    public String teacher_id;
    public String type;
    public String action;
    public String Subject;
    public String body;
}
