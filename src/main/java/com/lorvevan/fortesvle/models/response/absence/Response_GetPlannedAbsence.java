/*
 * Gathers the option lists for planning an absence, together with a year-end date and an error
 * object.
 */
package com.lorvevan.fortesvle.models.response.absence;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetPlannedAbsence {
    public String year_end_date;
    /**
     * The absence-type, pickup, reason and shift lists all hold Response_IdDesc entries, so one
     * handler can fill any of them.
     */
    public List<Response_IdDesc> AbsenceType;
    public List<Response_IdDesc> Pickup;
    public List<Response_IdDesc> Reason;
    public List<Response_IdDesc> Shift;
    public Response_Error error;
}
