package com.lorvevan.fortesvle.models.request.planning;

/**
 * Same three fields as the resource requests: student_id, token_id and output. subject_id is set
 * only for one subject's list and is left out of the request when null.
 */
public class Request_GetPlanning_UserData {
    public String student_id;
    public String token_id;
    public String output;
    public String subject_id;
}
