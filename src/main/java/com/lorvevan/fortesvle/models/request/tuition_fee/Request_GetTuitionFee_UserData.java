/*
 * Holds the token, student, type, isEmp and output strings; isEmp is text, not a boolean.
 */
package com.lorvevan.fortesvle.models.request.tuition_fee;

public class Request_GetTuitionFee_UserData {
    public String token_id;
    public String student_id;
    public String type;
    public String isEmp;
    public String output;
}
