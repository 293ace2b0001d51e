/*
 * Wraps a shared AppDesc together with the user data for the school-forms request.
 */
package com.lorvevan.fortesvle.models.request.school_forms;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetSchoolForms {
    public AppDesc app_desc;

    public Request_GetSchoolForms_UserData user_data;

}
