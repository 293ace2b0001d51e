/*
 * Holds order history: error object, a list of past order rows and a transaction fee string.
 */
package com.lorvevan.fortesvle.models.response.eshop;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetEShopOrderHistory {
    public Response_Error error;
    public List<Response_GetEShopOrderHistory_Data> data;
    public String transaction_fees;
}
