/*
 * Reply to saving attachments: a status string and an error object.
 */
package com.lorvevan.fortesvle.models.response.attachments;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_SaveAttachments {

    public String status;

    public Response_Error error;
}
