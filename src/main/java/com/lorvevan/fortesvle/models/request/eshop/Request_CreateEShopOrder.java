/*
 * Bundles AppDesc with order user data in two public, initially null fields.
 */
package com.lorvevan.fortesvle.models.request.eshop;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_CreateEShopOrder
{
    public AppDesc app_desc;
    public Request_CreateEShopOrder_UserData user_data;
}
