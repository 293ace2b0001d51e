/*
 * Wraps an AppDesc and a GetContactAdmissionTo user-data holder as public, mutable fields.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetContactAdmissionTo
{
    public AppDesc app_desc;
    public Request_GetContactAdmissionTo_UserData user_data;
}
