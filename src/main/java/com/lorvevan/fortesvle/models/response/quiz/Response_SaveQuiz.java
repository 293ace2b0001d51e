/*
 * Holds a save-quiz reply as an error object and a list of result rows, and is Serializable like
 * those rows.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.io.Serializable;
import java.util.List;

public class Response_SaveQuiz implements Serializable
{
    public Response_Error error;
    public List<Response_SaveQuiz_Data> data;
}
