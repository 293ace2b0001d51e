/*
 * Token, output and student id for an announcements request.
 */
package com.lorvevan.fortesvle.models.request.annoucements;

public class Request_GetAnnouncements_UserData {

    public String token_id;
    public String output;
    public String student_id;
}
