/*
 * Pairs an AppDesc with a Request_GetReEnrolmentStatus_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.re_enrolment;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetReEnrolmentStatus {
    public AppDesc app_desc;
    public Request_GetReEnrolmentStatus_UserData user_data;
}
