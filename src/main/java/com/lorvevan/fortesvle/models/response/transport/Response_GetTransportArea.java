/*
 * Transport response with an error object, two lists of id-description pairs for areas and
 * services, and a list of terms entries, each holding a URL and a note.
 */
package com.lorvevan.fortesvle.models.response.transport;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetTransportArea {

    public Response_Error error;
    public List<Response_IdDesc> area;
    public List<Response_IdDesc> service;
    public List<Response_GetTransportArea_Data> terms;
}
