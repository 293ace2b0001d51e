/*
 * Combines AppDesc with its user-data holder; neither field is initialised, so each starts null.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveContactAdmission
{
    public AppDesc app_desc;
    public Request_SaveContactAdmission_UserData user_data;
}
