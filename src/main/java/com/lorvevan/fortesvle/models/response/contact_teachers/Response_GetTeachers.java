/*
 * Holds a teacher list and an error object, with no Parcel support.
 */
package com.lorvevan.fortesvle.models.response.contact_teachers;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetTeachers {

    public Response_Error error;
    public List<Response_GetTeachers_Data> data;
}
