/*
 * One past order with date, total, status and id as strings, plus a header field.
 */
package com.lorvevan.fortesvle.models.response.eshop;

public class Response_GetEShopOrderHistory_Data {
    public String ORDERDATE;
    public String ORDERING;
    public String TOTAL;
    public String STATUS;
    public String ORDERID;
    public String header;
}
