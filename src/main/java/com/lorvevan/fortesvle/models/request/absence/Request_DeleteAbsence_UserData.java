/*
 * Fields for an absence deletion: token, type, student id, detail id and output.
 */
package com.lorvevan.fortesvle.models.request.absence;

public class Request_DeleteAbsence_UserData {

    public String token_id;
    public String type;
    public String student_id;
    public String detail_id;
    public String output;
}
