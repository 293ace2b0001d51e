/*
 * One answer option for a quiz question, repeating the quiz and question ids with the option text,
 * images, selection and answer state. It is Serializable.
 */
package com.lorvevan.fortesvle.models.response.quiz;

import java.io.Serializable;

public class Response_GetQuizWizard_Options implements Serializable
{
    public String QUIZID;
    public String QUESTIONID;
    public String OPTIONID;
    public String options;
    public String points;
    public String sort;
    public String isAnswer;
    public String QTYPE;
    public String isSelected;
    public String AnswerID;
    public String QUIZID1;
    public String QUESTIONID1;
    public String Sorting;
    public String QUIZREFID;
    public String Question;
    /**
     * Answer starts empty rather than null, so it can be read without a null check.
     */
    public String Answer = "";
    public String OptionIMG;
    public String QuestionIMG;
    /**
     * ISATTEMPTED starts at 0 and stays there until some caller sets it.
     */
    public int ISATTEMPTED = 0;
    public String isShowResult;
}
