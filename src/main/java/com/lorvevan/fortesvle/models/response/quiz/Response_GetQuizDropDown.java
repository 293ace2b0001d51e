/*
 * Holds three lists of id and description pairs for subject, due date and status choices, plus an
 * error object.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetQuizDropDown
{
    public List<Response_IdDesc> subject;
    public List<Response_IdDesc> due_date;
    public List<Response_IdDesc> status;
    public Response_Error error;
}
