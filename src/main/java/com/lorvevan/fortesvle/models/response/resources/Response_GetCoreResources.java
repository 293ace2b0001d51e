/*
 * Core-resources response: an error and a list of Response_GetCoreResources_Data records.
 */
package com.lorvevan.fortesvle.models.response.resources;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetCoreResources {
    public Response_Error error;
    public List<Response_GetCoreResources_Data> data;
}
