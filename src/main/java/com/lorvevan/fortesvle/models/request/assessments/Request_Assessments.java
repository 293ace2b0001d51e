/*
 * Pairs an AppDesc with the user data for an assessments request.
 */
package com.lorvevan.fortesvle.models.request.assessments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_Assessments {
    public AppDesc app_desc;
    public Request_Assessments_UserData user_data;
}
