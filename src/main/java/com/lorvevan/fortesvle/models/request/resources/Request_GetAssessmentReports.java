/*
 * Pairs an AppDesc with a Request_GetAssessmentReports_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.resources;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAssessmentReports {
    public AppDesc app_desc;
    public Request_GetAssessmentReports_UserData user_data;
}
