/*
 * Holds the student, start-date and token strings; from_date is free text.
 */
package com.lorvevan.fortesvle.models.request.time_table;

public class Request_GetTimeTableForWeek_UserData {
    public String student_id;
    public String from_date;
    public String token_id;
}
