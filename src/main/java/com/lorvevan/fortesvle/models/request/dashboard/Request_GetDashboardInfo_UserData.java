/*
 * Carries only a token string, which starts null until assigned.
 */
package com.lorvevan.fortesvle.models.request.dashboard;

public class Request_GetDashboardInfo_UserData
{
    public String token_id;
}
