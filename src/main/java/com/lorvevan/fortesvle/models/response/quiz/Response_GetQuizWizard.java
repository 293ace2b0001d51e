/*
 * Groups a quiz's instructions, questions, options and answers as four lists, with an error
 * object. It is Serializable, so each field's runtime value must also be Serializable, or writing
 * the object throws.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.io.Serializable;
import java.util.List;

public class Response_GetQuizWizard implements Serializable
{
    public List<Response_GetQuizWizard_Instructions> instructions;
    public List<Response_GetQuizWizard_Answers> answers;
    public List<Response_GetQuizWizard_Questions> questions;
    public List<Response_GetQuizWizard_Options> options;
    public Response_Error error;
}
