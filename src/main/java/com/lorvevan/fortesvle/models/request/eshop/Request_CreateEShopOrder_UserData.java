/*
 * Two public strings, action and xml_input, stored as given without parsing.
 */
package com.lorvevan.fortesvle.models.request.eshop;

public class Request_CreateEShopOrder_UserData
{
    public String action;
    public String xml_input;
}
