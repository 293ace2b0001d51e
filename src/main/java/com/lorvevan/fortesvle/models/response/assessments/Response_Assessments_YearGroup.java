/*
 * Year-group options as id/description pairs, a single division string and an error object.
 */
package com.lorvevan.fortesvle.models.response.assessments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_Assessments_YearGroup {

    public List<Response_IdDesc> yeargroup;

    public String Division;

    public Response_Error error;
}
