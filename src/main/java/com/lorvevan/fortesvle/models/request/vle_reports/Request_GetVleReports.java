/*
 * Wraps a shared AppDesc together with the user data for the VLE-reports request.
 */
package com.lorvevan.fortesvle.models.request.vle_reports;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetVleReports {
    public AppDesc app_desc;


    public Request_GetVleReports_UserData user_data;

}
