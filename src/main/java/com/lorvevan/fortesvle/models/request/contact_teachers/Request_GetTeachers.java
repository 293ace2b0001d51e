/*
 * Bundles AppDesc with the teacher-list user data in two public fields.
 */
package com.lorvevan.fortesvle.models.request.contact_teachers;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTeachers
{
    public AppDesc app_desc;
    public Request_GetTeachers_UserData user_data;
}
