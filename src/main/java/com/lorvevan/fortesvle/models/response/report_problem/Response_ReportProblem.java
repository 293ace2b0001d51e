/*
 * Report-problem result: an error, an is_submitted flag kept as a string, and a message.
 */
package com.lorvevan.fortesvle.models.response.report_problem;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_ReportProblem {
    public Response_Error error;
    public String is_submitted;
    public String message;
}
