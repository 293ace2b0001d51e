/*
 * One quiz question with its id, reference id, text, points, type and answer class, all strings.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_GetQuizWizard_Questions implements Serializable
{
    public String REFID;
    public String ID;
    public String QUESTION;
    public String POINTS;
    public String TYPE;
    public String ANSWERCLASS;
}
