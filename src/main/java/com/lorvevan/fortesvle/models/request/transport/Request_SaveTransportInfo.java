/*
 * Wraps a shared AppDesc together with the user data for the save-transport request.
 */
package com.lorvevan.fortesvle.models.request.transport;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveTransportInfo {
    public AppDesc app_desc;

    public Request_SaveTransportInfo_UserData user_data;
}
