/*
 * Groups absence records into separate bus and school lists, plus tab entries of id and
 * description, and an error object. Any list stays null when nothing is assigned.
 */
package com.lorvevan.fortesvle.models.response.absence;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetAbsenceHistory {
    /**
     * The bus and school lists share one element type, so code that handles an entry works for
     * either list.
     */
    public List<Response_GetAbsenceHistory_Data> bus_absence;
    public List<Response_GetAbsenceHistory_Data> school_absence;
    public List<Response_IdDesc> tab;
    public Response_Error error;
}
