/*
 * Describes one cart line item; price, quantity and line total are strings, so any arithmetic
 * needs parsing first.
 */
package com.lorvevan.fortesvle.models.response.eshop;

public class Response_GetEShopCart_Data {
    public String UnitPrice;
    public String UnitOfIssue;
    public String LineTotal;
    public String ParentID;
    public String Quantity;
    public String Studentclass;
    public String ProductID;
    public String Subject;
    public String StudentName;
    public String Image;
    public String ChilID;
    public String Name;
    public String YearGroup;
    public String StoreID;
    /**
     * Defaults to false when never set; unlike the string fields it can never be null.
     */
    public boolean isRequestFocus;
}
