/*
 * Star-students response: an error and a list of Response_GetStarStudents_Data entries.
 */
package com.lorvevan.fortesvle.models.response.star_students;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetStarStudents {
    public Response_Error error;
    public List<Response_GetStarStudents_Data> data;
}
