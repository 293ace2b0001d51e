/*
 * Token and student id identifying whose addendum is requested.
 */
package com.lorvevan.fortesvle.models.request.addendum;

public class Request_GetAddendum_UserData {

    public String token_id;
    public String student_id;
}
