/*
 * Response that carries only a source string and an error object.
 */
package com.lorvevan.fortesvle.models.response.time_table;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_GetTimeTableSource {

    public String source;
    public Response_Error error;

}
