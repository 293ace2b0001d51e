/*
 * Token and student id for a class announcements request, with no output field.
 */
package com.lorvevan.fortesvle.models.request.annoucements;

public class Request_GetClassAnnouncements_UserData {

    public String token_id;
    public String student_id;
}
