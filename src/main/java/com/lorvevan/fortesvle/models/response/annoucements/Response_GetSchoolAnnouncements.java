/*
 * Splits announcement entries into three separate lists, each using the general announcement entry
 * type, and keeps them beside a list of id/description pairs and an error object.
 */
package com.lorvevan.fortesvle.models.response.annoucements;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetSchoolAnnouncements {

    public List<Response_IdDesc> data;

    public List<Response_GetAnnouncements_Data>eyfs;
    public List<Response_GetAnnouncements_Data>primary;
    public List<Response_GetAnnouncements_Data>secondary;

    public Response_Error error;

}
