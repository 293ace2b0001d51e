/*
 * Wraps the list of swipe history entries in one public field.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

import java.util.List;

public class Response_GetStudentSwipeHistory {

    public List<Response_GetStudentSwipeHistory_Data> SwipeHistory;
}
