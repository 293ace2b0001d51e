package com.lorvevan.fortesvle.models.request.re_enrolment;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

/**
 * Pairs an AppDesc with a Request_SaveReEnrolment_UserData; both public fields start null until
 * set.
 */
public class Request_SaveReEnrolment {
    public AppDesc app_desc;
    public Request_SaveReEnrolment_UserData user_data;
}
