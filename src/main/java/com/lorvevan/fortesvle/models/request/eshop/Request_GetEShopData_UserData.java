/*
 * Three public strings, including year_groups, held as given without splitting.
 */
package com.lorvevan.fortesvle.models.request.eshop;

public class Request_GetEShopData_UserData
{
    public String action;
    public String student_id;
    public String year_groups;
}
