/*
 * Holds attachment entries in a concrete ArrayList, plus an error object for the reply.
 */
package com.lorvevan.fortesvle.models.response.attachments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.ArrayList;

public class Response_GetAttachments {

    public ArrayList<Response_GetAttachments_Data> data;

    public Response_Error error;
}
