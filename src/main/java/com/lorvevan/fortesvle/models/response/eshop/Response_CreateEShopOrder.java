/*
 * Holds the result of creating an e-shop order: an error object plus a list of
 * Response_CreateEShopOrder_Data rows.
 */
package com.lorvevan.fortesvle.models.response.eshop;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_CreateEShopOrder {
    public Response_Error error;
    public List<Response_CreateEShopOrder_Data> data;
}
