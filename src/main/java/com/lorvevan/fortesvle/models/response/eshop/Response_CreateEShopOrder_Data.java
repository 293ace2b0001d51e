/*
 * One row of an order-creation result, with amount, batch id and status all kept as strings.
 */
package com.lorvevan.fortesvle.models.response.eshop;

public class Response_CreateEShopOrder_Data {
    public String AMOUNT;
    public String batchid;
    public String STATUS;
}
