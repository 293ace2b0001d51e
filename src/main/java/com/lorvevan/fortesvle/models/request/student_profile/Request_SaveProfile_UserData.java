/*
 * Holds the token, student, output and xml_input strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.student_profile;

public class Request_SaveProfile_UserData {
    public String token_id;
    public String student_id;
    public String output;
    public String xml_input;
}
