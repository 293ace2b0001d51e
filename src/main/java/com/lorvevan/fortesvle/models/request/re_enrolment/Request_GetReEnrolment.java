/*
 * Pairs an AppDesc with a Request_GetReEnrolment_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.re_enrolment;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetReEnrolment {
    public AppDesc app_desc;
    public Request_GetReEnrolment_UserData user_data;
}
