/*
 * Pairs an AppDesc with the user data for an assessment subjects request.
 */
package com.lorvevan.fortesvle.models.request.assessments;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_AssessmentSubjects {
    public AppDesc app_desc;
    public Request_AssessmentSubjects_UserData user_data;
}
