/*
 * Pending-message response: an error object plus Response_GCM_Message entries, marked Serializable
 * so it can be passed whole.
 */
package com.lorvevan.fortesvle.models.response.gcm;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.io.Serializable;
import java.util.List;

public class Response_GetPendingMessages implements Serializable{
    public Response_Error error;
    public List<Response_GCM_Message> data;
}
