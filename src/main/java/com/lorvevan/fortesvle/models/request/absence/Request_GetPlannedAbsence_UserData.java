/*
 * Token, student id and output fields for a planned absence request.
 */
package com.lorvevan.fortesvle.models.request.absence;

public class Request_GetPlannedAbsence_UserData {

    public String token_id;
    public String student_id;
    public String output;
}
