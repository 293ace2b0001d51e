/*
 * Week timetable response holding a source string, a colour list, rows of period data and an error
 * object.
 */
package com.lorvevan.fortesvle.models.response.time_table;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetTimeTableForWeek {
    public String source;
    public List<Response_GetTimeTableForWeek_Color> dtcolor;
    public List<Response_GetTimeTableForWeek_Data> data;
    public Response_Error error;
}
