/*
 * Holds the token, student and output strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.school_forms;

public class Request_GetSchoolForms_UserData {
    public String token_id;
    public String student_id;
    public String output;
}
