/*
 * Pairs AppDesc with the photo user data; both fields start null.
 */
package com.lorvevan.fortesvle.models.request.dashboard;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetPersonPhoto
{
    public AppDesc app_desc;
    public Request_GetPersonPhoto_UserData user_data;
}
