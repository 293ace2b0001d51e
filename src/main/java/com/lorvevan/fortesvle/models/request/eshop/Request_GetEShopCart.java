/*
 * Pairs AppDesc with cart user data; both public fields start null.
 */
package com.lorvevan.fortesvle.models.request.eshop;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetEShopCart
{
    public AppDesc app_desc;
    public Request_GetEShopCart_UserData user_data;
}
