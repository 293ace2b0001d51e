/*
 * Attendance figures for one term. They come as day and percentage pairs for present, Aa, Ua and
 * late, plus a note. All are strings, and the class is Serializable.
 */
package com.lorvevan.fortesvle.models.response.attendance;

import java.io.Serializable;

public class Response_GetAttendance_Data implements Serializable {

    public String TermDesc;

    public String TermType;

    public String PresentDay;

    public String PresentPer;

    public String AaDay;

    public String AaPer;

    public String UaDay;

    public String UaPer;

    public String LateDay;

    public String LatePer;

    public String Note;
}
