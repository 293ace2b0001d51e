package com.lorvevan.fortesvle.models.request.re_enrolment;

/**
 * Two public String fields, student_id and token_id, with no logic.
 */
public class Request_GetReEnrolmentStatus_UserData {
    public String student_id;
    public String token_id;
}
