/*
 * Reply to an attachment deletion, holding a list of per-item results plus an error object.
 */
package com.lorvevan.fortesvle.models.response.attachments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_DeleteAttachments {

    public List<Response_DeleteAttachments_Data> data;
    public Response_Error error;
}
