/*
 * Carries the delete outcome as a string flag, together with an error object and a message string.
 */
package com.lorvevan.fortesvle.models.response.absence;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_DeleteAbsence {
    public String is_deleted;
    public Response_Error error;
    public String message;
}
