/*
 * Holds a dropdown response: id and description entries, the current year as a string, and an
 * error object.
 */
package com.lorvevan.fortesvle.models.response.vle_reports;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetVleReportsDropdown {
    public List<Response_IdDesc> data;
    public String current_year;
    public Response_Error error;
}
