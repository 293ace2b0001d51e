/*
 * Carries class announcements as a single string rather than a list, plus an error object.
 */
package com.lorvevan.fortesvle.models.response.annoucements;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_GetClassAnnoucements {

    public String data;

    public Response_Error error;
}
