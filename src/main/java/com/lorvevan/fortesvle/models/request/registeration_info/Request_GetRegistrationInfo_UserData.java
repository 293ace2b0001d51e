package com.lorvevan.fortesvle.models.request.registeration_info;

/**
 * Two public String fields, student_id and token_id, with no logic.
 */
public class Request_GetRegistrationInfo_UserData {
    public String student_id;
    public String token_id;
}
