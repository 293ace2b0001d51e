/*
 * Same three string fields as the planning user data, each starting null.
 */
package com.lorvevan.fortesvle.models.request.curriculum;

public class Request_GetCurriculum_UserData
{
    public String token_id;
    public String output;
    public String student_id;
}
