package com.lorvevan.fortesvle.models.request.re_enrolment;

/**
 * Two public String fields, token_id and student_id, with no logic.
 */
public class Request_GetReEnrolment_UserData {
    public String token_id;
    public String student_id;
}
