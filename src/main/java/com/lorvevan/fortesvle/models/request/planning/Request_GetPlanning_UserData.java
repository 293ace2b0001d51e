package com.lorvevan.fortesvle.models.request.planning;

/**
 * Same three fields as the resource requests: student_id, token_id and output.
 */
public class Request_GetPlanning_UserData {
    public String student_id;
    public String token_id;
    public String output;
}
