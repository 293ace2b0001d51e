/*
 * One assessment row with seven values, every one of them kept as a String.
 */
package com.lorvevan.fortesvle.models.response.assessments;

public class Response_Assessments_Data {

    public String NAME;
    public String SNO;
    public String KPI;
    public String LODESC;
    public String MARKING;
    public String NOTE;
    public String TARGET;
}
