/*
 * Pairs an AppDesc with the user data for saving an addendum.
 */
package com.lorvevan.fortesvle.models.request.addendum;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveAddendum {

    public AppDesc app_desc;
    public Request_SaveAddendum_UserData user_data;
}
