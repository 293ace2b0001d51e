/*
 * Holds the token, student, term, type and fee-type strings; none is checked.
 */
package com.lorvevan.fortesvle.models.request.tuition_fee;

public class Request_GetTuitionFeeDetail_UserData {
    public String token_id;
    public String student_id;
    public String term;
    public String type;
    public String fee_type;
}
