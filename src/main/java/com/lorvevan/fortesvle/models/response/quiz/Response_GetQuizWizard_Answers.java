/*
 * One answered quiz question, Serializable so it can be passed whole; POINTS and Score are floats
 * that stay 0 when unset, while the result fields are strings.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_GetQuizWizard_Answers implements Serializable
{
    public String ID;
    public String QUIZID;
    public String QUESTIONID;
    public String OPTIONID;
    public String TYPE;
    public float POINTS;
    public String QUESTION;
    public String answer;
    public String answerid;
    public float Score;
    public String Result;
    public String ResultDesc;
}
