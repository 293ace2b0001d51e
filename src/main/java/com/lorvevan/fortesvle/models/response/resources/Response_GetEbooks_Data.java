/*
 * One e-book row, with the same eight string fields as an assessment-report row.
 */
package com.lorvevan.fortesvle.models.response.resources;

public class Response_GetEbooks_Data {
    public String RowNo;
    public String title;
    public String PublishDate;
    public String Path;
    public String PublishedBy;
    public String IsRead;
    public String ID;
    public String Downloads;
}
