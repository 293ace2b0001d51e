/*
 * Bundles AppDesc with device registration user data; both fields start null.
 */
package com.lorvevan.fortesvle.models.request.gcm;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_RegisterDevice
{
    public AppDesc app_desc;
    public Request_RegisterDevice_UserData user_data;
}
