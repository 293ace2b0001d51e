/*
 * Pairs AppDesc with curriculum user data; both public fields begin null.
 */
package com.lorvevan.fortesvle.models.request.curriculum;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetCurriculum
{
    public AppDesc app_desc;
    public Request_GetCurriculum_UserData user_data;
}
