/*
 * One save-quiz result row; time left, start times, attempt count and code are all strings, so any
 * timing math needs parsing first.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_SaveQuiz_Data implements Serializable
{
    public String MillisLeft;
    public String CODE;
    public String RETURNMSG;
    public String NO_ATTEMPTED;
    public String StartTime;
    public String StartDateTime;
    public String APP_MillisLeft;
    public String DateLeft;
    public String Action;
    public String ID;
    public String REFID;
    public String FORM_MODE;
}
