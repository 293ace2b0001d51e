/*
 * Result of registering a device: error object, then message, save flag and mobile id as strings.
 */
package com.lorvevan.fortesvle.models.response.gcm;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_RegisterDevice {
    public Response_Error error;
    public String message;
    public String is_saved;
    public String mobile_id;
}
