/*
 * Pairs a list of shared ID/description items with an error; unlike the planning response, it is
 * not Parcelable.
 */
package com.lorvevan.fortesvle.models.response.contact_admissions;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetContactAdmissionTo {

    public List<Response_IdDesc> data;
    public Response_Error error;
}
