/*
 * Holds a list of message body rows alongside an error object; both stay null unless assigned.
 */
package com.lorvevan.fortesvle.models.response.messages;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetMessagesBody
{
    public List<Response_GetMessagesBody_Data> data;
    public Response_Error error;
}
