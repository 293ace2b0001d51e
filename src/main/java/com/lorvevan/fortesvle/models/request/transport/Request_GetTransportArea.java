/*
 * Wraps a shared AppDesc together with the user data for the transport-area request.
 */
package com.lorvevan.fortesvle.models.request.transport;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTransportArea {

    public AppDesc app_desc;
    public Request_GetTransportArea_UserData user_data;
}
