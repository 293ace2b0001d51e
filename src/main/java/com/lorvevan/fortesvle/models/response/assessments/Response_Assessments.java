/*
 * Bundles assessment rows, their legend entries and a list of aspect options given as
 * id/description pairs, along with an error object.
 */
package com.lorvevan.fortesvle.models.response.assessments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_Assessments {

    public List<Response_Assessments_Data> Assessment;
    public List<Response_Assessments_Legend> Legend;

    public List<Response_IdDesc> Aspect;

    public Response_Error error;

}
