/*
 * Holds a list of message rows with a total count and a reference id, plus an error object;
 * total_count is 0 when never set.
 */
package com.lorvevan.fortesvle.models.response.messages;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetMessages
{
    public List<Response_GetMessages_Data> data;
    public int total_count;
    public String ref_id;
    public Response_Error error;
}
