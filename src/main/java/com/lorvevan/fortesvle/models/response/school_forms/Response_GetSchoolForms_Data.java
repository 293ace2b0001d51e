/*
 * One school-form row: the eight string fields of an e-book row plus a ninth, VTYPE.
 */
package com.lorvevan.fortesvle.models.response.school_forms;

public class Response_GetSchoolForms_Data {
    public String RowNo;
    public String title;
    public String PublishDate;
    public String Path;
    public String PublishedBy;
    public String IsRead;
    public String ID;
    public String Downloads;
    public String VTYPE;
}
