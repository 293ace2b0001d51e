package com.lorvevan.fortesvle.models.request.quiz;

/**
 * Three public String fields; names the user by user_id and user_type, not student_id.
 */
public class Request_GetQuizWizard_UserData {
    public String user_id;
    public String user_type;
    public String quiz_id;
}
