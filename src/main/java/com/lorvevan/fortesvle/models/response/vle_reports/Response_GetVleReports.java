/*
 * Holds a parsed reports response: a list of report entries plus an error object.
 */
package com.lorvevan.fortesvle.models.response.vle_reports;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetVleReports {
    public List<Response_GetVleReports_Data> data;
    public Response_Error error;
}
