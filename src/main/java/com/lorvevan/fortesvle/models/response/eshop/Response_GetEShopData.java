/*
 * Holds an e-shop catalogue response: error object, product rows and a transaction fee string.
 */
package com.lorvevan.fortesvle.models.response.eshop;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetEShopData {
    public Response_Error error;
    public List<Response_GetEShopData_Data> data;
    public String transaction_fees;
}
