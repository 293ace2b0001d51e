/*
 * Holds only the token and student strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.vle_reports;

public class Request_GetVleReportsDropdown_UserData {
    public String token_id;
    public String student_id;
}
