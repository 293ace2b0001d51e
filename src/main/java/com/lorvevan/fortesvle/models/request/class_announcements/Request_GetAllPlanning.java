/*
 * Pairs a shared AppDesc with its own UserData holder; both fields start null.
 */
package com.lorvevan.fortesvle.models.request.class_announcements;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAllPlanning
{
    public AppDesc app_desc;
    public Request_GetAllPlanning_UserData user_data;
}
