/*
 * Academic year and month strings alongside the token and student id for bus attendance.
 */
package com.lorvevan.fortesvle.models.request.bus_details;

public class Request_GetBusAttendance_UserData {

    public String academic_year;
    public String month;
    public String token_id;
    public String student_id;
}
