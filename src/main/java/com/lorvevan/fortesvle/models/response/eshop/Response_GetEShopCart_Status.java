/*
 * Payment status of a cart batch, with order date, pay date and paid flag as strings.
 */
package com.lorvevan.fortesvle.models.response.eshop;

public class Response_GetEShopCart_Status {
    public String ORDERDATE;
    public String ispaid;
    public String batchid;
    public String PAYDATE;
}
