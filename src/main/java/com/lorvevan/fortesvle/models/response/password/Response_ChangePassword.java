/*
 * Holds a change-password reply: an error object, a changed flag kept as a string, and a message.
 */
package com.lorvevan.fortesvle.models.response.password;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_ChangePassword
{
    public Response_Error error;
    public String is_changed;
    public String message;
}
