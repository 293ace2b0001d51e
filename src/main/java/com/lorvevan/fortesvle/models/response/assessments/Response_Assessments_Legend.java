/*
 * Legend entry pairing a code and description with a sort value and two color values, all strings.
 */
package com.lorvevan.fortesvle.models.response.assessments;

public class Response_Assessments_Legend {

    public String CODE;
    public String DESC;
    public String SORT;
    public String FORCOLOR;
    public String BGCOLOR;
}
