/*
 * Wraps a shared AppDesc together with the user data for the request for the VLE-reports dropdown.
 */
package com.lorvevan.fortesvle.models.request.vle_reports;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetVleReportsDropdown {
    public AppDesc app_desc;

    public Request_GetVleReportsDropdown_UserData user_data;
}
