/*
 * Holds a fees response: an error object and a list of Response_IdDesc entries.
 */
package com.lorvevan.fortesvle.models.response.fees_info;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetFeesInfo {
    public Response_Error error;
    public List<Response_IdDesc> data;
}
