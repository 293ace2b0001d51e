/*
 * One timetable row: period id, name and time, one string per day from Sunday to Thursday, and
 * IsMergeCells kept as a string.
 */
package com.lorvevan.fortesvle.models.response.time_table;

public class Response_GetTimeTableForWeek_Data {

    public String PERIODID;
    public String PERIOD;
    public String PERIODTIME;
    public String SUNDAY;
    public String MONDAY;
    public String TUESDAY;
    public String WEDNESDAY;
    public String THURSDAY;
    public String IsMergeCells;
}
