/*
 * Public-field holder pairing a status string with addendum template data and an error object.
 */
package com.lorvevan.fortesvle.models.response.addendum;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_GetAddendum {

    public String status;
    public Response_GetAddendum_Data data;

    public Response_Error error;

}
