/*
 * Token and student id for a bus details request.
 */
package com.lorvevan.fortesvle.models.request.bus_details;

public class Request_GetBusDetails_UserData {

    public String token_id;
    public String student_id;
}
