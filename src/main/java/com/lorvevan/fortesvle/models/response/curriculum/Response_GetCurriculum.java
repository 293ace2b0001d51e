/*
 * Holds a list of curriculum entries and an error object, with no Parcel support.
 */
package com.lorvevan.fortesvle.models.response.curriculum;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetCurriculum {

    public List<Response_GetCurriculum_Data> data;
    public Response_Error error;

}
