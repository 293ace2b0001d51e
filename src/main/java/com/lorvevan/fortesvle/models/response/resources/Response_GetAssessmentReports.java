/*
 * Assessment-reports response: an error and a list of Response_GetAssessmentReports_Data rows.
 */
package com.lorvevan.fortesvle.models.response.resources;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetAssessmentReports {
    public Response_Error error;
    public List<Response_GetAssessmentReports_Data> data;
}
