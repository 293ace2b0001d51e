/*
 * Token, student id and output fields for an attendance request.
 */
package com.lorvevan.fortesvle.models.request.attendance;

public class Request_GetAttendance_UserData {

    public String token_id;
    public String student_id;
    public String output;
}
