/*
 * Returns pickup choices as id and description pairs, together with a year-end date string and an
 * error object.
 */
package com.lorvevan.fortesvle.models.response.absence;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetPickupBy {
    public String year_end_date;
    public Response_Error error;
    /**
     * The list holds Response_IdDesc entries and stays null when nothing is assigned.
     */
    public List<Response_IdDesc> data;
}
