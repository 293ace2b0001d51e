/*
 * One week entry of nine strings, including an id, title, path, publish date, read and download
 * values, and publisher.
 */
package com.lorvevan.fortesvle.models.response.time_table;

public class Response_GetTimeTableWeeks_Data {

    public String RowNo;
    public String ID;
    public String VTYPE;
    public String title;
    public String Path;
    public String PublishDate;
    public String IsRead;
    public String Downloads;
    public String PublishedBy;
}
