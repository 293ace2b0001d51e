/*
 * Pairs AppDesc with the follow-up user data as two public, initially null fields.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveFollowUp
{
    public AppDesc app_desc;
    public Request_SaveFollowUp_UserData user_data;
}
