/*
 * Wraps AppDesc and e-shop data user fields as two public references.
 */
package com.lorvevan.fortesvle.models.request.eshop;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetEShopData
{
    public AppDesc app_desc;
    public Request_GetEShopData_UserData user_data;
}
