/*
 * Token, student id and output fields for an absence history request.
 */
package com.lorvevan.fortesvle.models.request.absence;

public class Request_GetAbsenceHistory_UserData {

    public String token_id;
    public String student_id;
    public String output;
}
