/*
 * One quiz row in a list, giving subject, duration, link, action, score and dates, mostly as
 * strings. It is Serializable so it can be passed whole.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_GetQuizzes_Data implements Serializable
{
    public String QUIZID;
    /**
     * This field and ISSUBMIT are boxed Booleans, so they may be null; unboxing a null one
     * directly would throw.
     */
    public Boolean isTimebound;
    public String QUIZ;
    public String YGID;
    public String Duration;
    public String SUBJECTDESC;
    public String SUBID;
    public String REFID;
    public String Link;
    public String ActionCode;
    public String Action;
    public String YourScore;
    public String ScoreObtained;
    public String TotalScore;
    public String SubmitDate;
    public String DueDate;
    public Boolean ISSUBMIT;
}
