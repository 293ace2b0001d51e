/*
 * Holds the token, student, date, type and year-group strings; no value is checked.
 */
package com.lorvevan.fortesvle.models.request.star_students;

public class Request_GetStarStudents_UserData {
    public String token_id;
    public String student_id;
    public String date;
    public String type;
    public String year_group;
}
