package com.lorvevan.fortesvle.models.request.re_enrolment;

/**
 * Eight public String fields, all null until set; the class checks none of the status, reason or
 * source values.
 */
public class Request_SaveReEnrolment_UserData {
    public String subReason;
    public String student_id;
    public String token_id;
    public String remarks;
    public String app_id;
    public String reason;
    public String source;
    public String status;
}
