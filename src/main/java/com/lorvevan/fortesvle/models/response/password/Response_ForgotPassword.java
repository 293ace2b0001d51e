/*
 * Holds a forgot-password reply: an error object, an email-sent flag kept as a string, and a
 * message.
 */
package com.lorvevan.fortesvle.models.response.password;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_ForgotPassword
{
    public Response_Error error;
    public String is_email_sent;
    public String message;
}
