/*
 * Pairs AppDesc with order-history user data; both start null.
 */
package com.lorvevan.fortesvle.models.request.eshop;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetEShopOrderHistory
{
    public AppDesc app_desc;
    public Request_GetEShopOrderHistory_UserData user_data;
}
