/*
 * One assessment-report row. Every field is a string, including RowNo, IsRead and Downloads, so
 * numbers and flags arrive as text.
 */
package com.lorvevan.fortesvle.models.response.resources;

public class Response_GetAssessmentReports_Data {
    public String RowNo;
    public String title;
    public String PublishDate;
    public String Path;
    public String PublishedBy;
    public String IsRead;
    public String ID;
    public String Downloads;
}
