/*
 * One report entry in which every field, including ID and IsRead, is a public String with no
 * conversion or validation.
 */
package com.lorvevan.fortesvle.models.response.vle_reports;

public class Response_GetVleReports_Data {
    public String ID;
    public String acyear;
    public String ReportName;
    public String Message;
    public String IsRead;
    public String VTYPE;
    public String Status;
    public String ygroup;
    public String active;
    public String FilePath;
}
