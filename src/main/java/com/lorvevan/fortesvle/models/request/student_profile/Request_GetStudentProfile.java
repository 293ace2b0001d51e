/*
 * Wraps a shared AppDesc together with the user data for the student-profile request, with no
 * logic of its own.
 */
package com.lorvevan.fortesvle.models.request.student_profile;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetStudentProfile {
    public AppDesc app_desc;

    public Request_GetStudentProfile_UserData user_data;

}
