/*
 * Wraps a shared AppDesc together with the user data for the save-profile request.
 */
package com.lorvevan.fortesvle.models.request.student_profile;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveProfile {
    public AppDesc app_desc;


    public Request_SaveProfile_UserData user_data;
}
