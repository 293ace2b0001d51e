/*
 * Holds the token, student and output strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.time_table;

public class Request_GetTimeTableWeeks_UserData {
    public String token_id;
    public String student_id;
    public String output;
}
