/*
 * Holds plain string fields with no defaults or checks; each starts null.
 */
package com.lorvevan.fortesvle.models.request.class_announcements;

public class Request_GetAllPlanning_UserData
{
    public String token_id;
    public String output;
    public String student_id;
}
