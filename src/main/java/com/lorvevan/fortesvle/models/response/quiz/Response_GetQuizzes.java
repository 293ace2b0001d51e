/*
 * Holds a quiz list reply: an error object and a list of quiz rows.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetQuizzes
{
    public Response_Error error;
    public List<Response_GetQuizzes_Data> data;
}
