/*
 * Response pairing a source string and an error object with a list of week entries of type
 * Response_GetTimeTableWeeks_Data.
 */
package com.lorvevan.fortesvle.models.response.time_table;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetTimeTableWeeks {

    public String source;
    public Response_Error error;
    public List<Response_GetTimeTableWeeks_Data> data;

}
