/*
 * Holds the token, academic-year and student strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.vle_reports;

public class Request_GetVleReports_UserData {
    public String token_id;
    public String academic_year;
    public String student_id;
}
