package com.lorvevan.fortesvle.models.request.report_problem;

/**
 * Seven public String fields including device_model and os_info; none is filled in automatically,
 * so callers set each.
 */
public class Request_ReportProblem_UserData {
    public String token_id;
    public String student_id;
    public String device_model;
    public String os_info;
    public String type;
    public String action;
    public String issue;
}
