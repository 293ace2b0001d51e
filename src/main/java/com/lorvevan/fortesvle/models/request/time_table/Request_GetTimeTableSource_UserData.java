/*
 * Holds only the token and student strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.time_table;

public class Request_GetTimeTableSource_UserData {
    public String token_id;
    public String student_id;
}
