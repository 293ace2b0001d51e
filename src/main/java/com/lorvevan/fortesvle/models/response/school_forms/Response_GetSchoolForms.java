/*
 * School-forms response: an error and a list of Response_GetSchoolForms_Data rows.
 */
package com.lorvevan.fortesvle.models.response.school_forms;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetSchoolForms {
    public Response_Error error;
    public List<Response_GetSchoolForms_Data> data;
}
