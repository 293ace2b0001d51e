/*
 * Pairs an AppDesc with the token and student id for an addendum fetch.
 */
package com.lorvevan.fortesvle.models.request.addendum;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetAddendum {

    public AppDesc app_desc;
    public Request_GetAddendum_UserData user_data;
}
