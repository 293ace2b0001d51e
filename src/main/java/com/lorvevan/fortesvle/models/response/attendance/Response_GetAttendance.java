/*
 * Holds per-term attendance rows in an ArrayList, plus an error object.
 */
package com.lorvevan.fortesvle.models.response.attendance;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.ArrayList;

public class Response_GetAttendance {

    public ArrayList<Response_GetAttendance_Data> data;
    public Response_Error error;
}
