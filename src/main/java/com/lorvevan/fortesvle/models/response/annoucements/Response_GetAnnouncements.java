/*
 * Wraps a list of announcement entries together with an error object, both as public fields.
 */
package com.lorvevan.fortesvle.models.response.annoucements;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetAnnouncements {

    public List<Response_GetAnnouncements_Data> data;
    public Response_Error error;
}
