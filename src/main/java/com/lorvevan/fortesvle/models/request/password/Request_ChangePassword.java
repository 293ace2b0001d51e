/*
 * Pairs an AppDesc with a Request_ChangePassword_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.password;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_ChangePassword {
    public AppDesc app_desc;
    public Request_ChangePassword_UserData user_data;
}
