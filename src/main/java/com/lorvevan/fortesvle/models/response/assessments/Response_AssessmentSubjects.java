/*
 * Carries the subject choices for assessments as id/description pairs, with an error object next
 * to them.
 */
package com.lorvevan.fortesvle.models.response.assessments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_AssessmentSubjects {

    public List<Response_IdDesc>subject;

    public Response_Error error;
}
