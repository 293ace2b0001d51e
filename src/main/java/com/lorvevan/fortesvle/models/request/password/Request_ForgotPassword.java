/*
 * Pairs an AppDesc with a Request_ForgotPassword_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.password;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_ForgotPassword {
    public AppDesc app_desc;
    public Request_ForgotPassword_UserData user_data;
}
