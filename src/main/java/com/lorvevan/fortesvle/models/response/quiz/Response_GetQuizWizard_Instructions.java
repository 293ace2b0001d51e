/*
 * Describes one quiz and its attempt state: name, subject, time limit and time left, attempt
 * counts and flags for viewing results or submitting. It is Serializable so it can be passed
 * whole.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_GetQuizWizard_Instructions implements Serializable
{
    public String ATTEMP_TITLE;
    public String QUIZID;
    public String QUIZ_NAME;
    public String QUIZ_DESC;
    public String SUB;
    public String YourScore;
    public String TIME_TAKEN;
    public String TOTAL_QUESTION;
    public String TOTAL_ATTEMPT;
    /**
     * TOTAL_POINTS is the only numeric field here, a float that stays 0 when unset; every other
     * count, time or flag is a string that callers must parse.
     */
    public float TOTAL_POINTS;
    public String YG;
    public String isTimebound;
    public String TIME_LIMIT;
    public String isMultiAttempt;
    public String AttemptsAllowed;
    public String isRandom;
    public String NAME;
    public String NO_ATTEMP;
    public String REFID;
    public String TIME_LIMITDESC;
    public String TIME_LEFTDESC;
    public String IS_VIEWRESULT;
    public String IS_SUBMIT;
    public String QUIZ_ATTEMP;

    public String AC;
    public String POINTSOPTAINED;
}
