/*
 * Two public strings with no checks; unlike most holders here, no token_id.
 */
package com.lorvevan.fortesvle.models.request.eshop;

public class Request_GetEShopCart_UserData
{
    public String action;
    public String batch_id;
}
