/*
 * Pairs an AppDesc with the user data for an assessments year-group request.
 */
package com.lorvevan.fortesvle.models.request.assessments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_Assessments_YearGroup {
    public AppDesc app_desc;
    public Request_Assessments_YearGroup_UserData user_data;
}
