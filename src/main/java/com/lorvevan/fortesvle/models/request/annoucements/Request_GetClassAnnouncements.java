/*
 * Pairs an AppDesc with the token and student id for a class announcements request.
 */
package com.lorvevan.fortesvle.models.request.annoucements;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetClassAnnouncements {

    public AppDesc app_desc;
    public Request_GetClassAnnouncements_UserData user_data;
}
