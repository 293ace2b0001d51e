/*
 * Three public String fields; page_no is held as a String, not a number.
 */
package com.lorvevan.fortesvle.models.request.messages;

public class Request_GetMessages_UserData {
    public String student_id;
    public String page_no;
    public String token_id;
}
