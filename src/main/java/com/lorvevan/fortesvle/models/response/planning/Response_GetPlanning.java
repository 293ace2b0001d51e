/*
 * Holds a planning reply as an error object and a list of shared id and description pairs.
 */
package com.lorvevan.fortesvle.models.response.planning;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetPlanning
{
    public Response_Error error;
    public List<Response_IdDesc> data;
}
