/*
 * Wraps the list of student swipe entries in one public field.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

import java.util.List;

public class Response_GetStudentSwipe {

    public List<Response_GetStudentSwipe_Data> Swipe;
}
