/*
 * One quiz record, also the item type of OPTION lists. Ids, answers, results and scores are all
 * optional strings, so Score needs parsing before arithmetic, and any missing tag leaves its field
 * null.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;

@Element(name = "DATA")
public class QUIZ_DATA implements Serializable {

    @Element(required = false)
    public String ID;

    @Element(required = false)
    public String QUESTION;

    @Element(required = false)
    public String OPTIONID;

    @Element(required = false)
    public String QUESTIONID;

    @Element(required = false)
    public String answer;

    @Element(required = false)
    public String Result;

    @Element(required = false)
    public String ResultDesc;

    @Element(required = false)
    public String Score;

    @Element(required = false)
    public String QUIZID;

    @Element(required = false)
    public String TYPE;

    @Element(required = false)
    public String answerid;

}
