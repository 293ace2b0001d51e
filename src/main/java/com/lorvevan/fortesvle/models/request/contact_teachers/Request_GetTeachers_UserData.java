/*
 * Four public strings with no checks; unset fields stay null.
 */
package com.lorvevan.fortesvle.models.request.contact_teachers;

public class Request_GetTeachers_UserData
{
    public String token_id;
    public String type;
    public String action;
    public String student_id;
}
