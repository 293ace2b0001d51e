/*
 * Result of sending a notification: error object plus response, success, result and description
 * strings.
 */
package com.lorvevan.fortesvle.models.response.gcm;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_SendNotificationResponse {
    public Response_Error error;
    public String response;
    public String success;
    public String result;
    public String desc;
}
