/*
 * Holds the reply to marking notifications read: an error object, a read flag string and a
 * message.
 */
package com.lorvevan.fortesvle.models.response.notifications_log;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_MarkNotificationsRead
{
    public Response_Error error;
    public String is_read;
    public String message;
}
