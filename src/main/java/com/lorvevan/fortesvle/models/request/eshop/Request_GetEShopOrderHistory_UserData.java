/*
 * Two public strings, action and sims_id, with no checks or defaults.
 */
package com.lorvevan.fortesvle.models.request.eshop;

public class Request_GetEShopOrderHistory_UserData
{
    public String action;
    public String sims_id;
}
