package com.lorvevan.fortesvle.models.request.password;

/**
 * Three public String fields; Password and NewPassword are capitalised, token_id is not.
 */
public class Request_ChangePassword_UserData {
    public String token_id;
    public String Password;
    public String NewPassword;
}
