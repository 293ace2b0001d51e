package com.lorvevan.fortesvle.models.request.quiz;

/**
 * Eight public String fields with no logic; time_remaining and quiz_start_date are plain Strings,
 * so any formatting happens outside this class.
 */
public class Request_SaveQuiz_UserData {
    public String time_remaining;
    public String action;
    public String xml_input;
    public String user_id;
    public String student_id;
    public String user_type;
    public String quiz_start_date;
    public String quiz_id;
}
