/*
 * Bundles AppDesc with the email user data; both references start null.
 */
package com.lorvevan.fortesvle.models.request.contact_teachers;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_EmailTeacher
{
    public AppDesc app_desc;
    public Request_EmailTeacher_UserData user_data;
}
