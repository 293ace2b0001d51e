/*
 * Pairs an AppDesc with the token and student id for a bus details request.
 */
package com.lorvevan.fortesvle.models.request.bus_details;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetBusDetails {

    public AppDesc app_desc;
    public Request_GetBusDetails_UserData user_data;
}
