/*
 * One colour entry holding a name plus background and text codes, all as strings.
 */
package com.lorvevan.fortesvle.models.response.time_table;

public class Response_GetTimeTableForWeek_Color {
    public String NAME;
    public String BGCODE;
    public String TXTCODE;
}
