/*
 * Holds a cart response: error object, cart line items, order status rows and a transaction fee
 * carried as a string.
 */
package com.lorvevan.fortesvle.models.response.eshop;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetEShopCart {
    public Response_Error error;
    public List<Response_GetEShopCart_Data> data;
    public List<Response_GetEShopCart_Status> status;
    public String transaction_fees;
}
