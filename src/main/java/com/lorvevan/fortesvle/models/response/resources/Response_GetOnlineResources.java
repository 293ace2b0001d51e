/*
 * Online-resources response: an error, the resource rows, and a separate list of id-description
 * sections carried alongside them.
 */
package com.lorvevan.fortesvle.models.response.resources;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetOnlineResources {
    public Response_Error error;
    public List<Response_GetOnlineResources_Data> data;
    public List<Response_IdDesc> sections;
}
