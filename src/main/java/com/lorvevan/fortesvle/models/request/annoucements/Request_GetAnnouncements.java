/*
 * Pairs an AppDesc with the user data for an announcements request.
 */
package com.lorvevan.fortesvle.models.request.annoucements;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAnnouncements {

    public AppDesc app_desc;
    public Request_GetAnnouncements_UserData user_data;
}
