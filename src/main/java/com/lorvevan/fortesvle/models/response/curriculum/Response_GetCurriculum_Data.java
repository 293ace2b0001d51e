/*
 * Holds one curriculum entry; the download count, row number and read flag are all Strings.
 */
package com.lorvevan.fortesvle.models.response.curriculum;

public class Response_GetCurriculum_Data {

    public String ID;
    public String Downloads;
    public String RowNo;
    public String IsRead;
    public String title;
    public String PublishDate;
    public String PublishedBy;
    public String Path;
}
