/*
 * Holds a notifications log reply: an error object and a list of log entries, both public fields
 * that stay null unless assigned.
 */
package com.lorvevan.fortesvle.models.response.notifications_log;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

/**
 * FileName: Response_GetNotificationsLog.java
 *  ============================================================================
 */
public class Response_GetNotificationsLog
{
    public Response_Error error;
    public List<Response_GetNotificationsLog_Data> data;
}
