/*
 * Holds the token, student and output strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.transport;

public class Request_GetTransportArea_UserData {
    public String token_id;
    public String student_id;
    public String output;
}
