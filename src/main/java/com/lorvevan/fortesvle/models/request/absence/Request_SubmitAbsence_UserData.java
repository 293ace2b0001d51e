/*
 * Token, student id, output and an xml_input string; Request_SavePlannedAbsence uses it as its
 * user data.
 */
package com.lorvevan.fortesvle.models.request.absence;

public class Request_SubmitAbsence_UserData {

    public String token_id;
    public String xml_input;
    public String student_id;
    public String output;
}
