package com.lorvevan.fortesvle.models.request.password;

/**
 * Two public String fields, school and email, with no logic.
 */
public class Request_ForgotPassword_UserData {
    public String school;
    public String email;
}
