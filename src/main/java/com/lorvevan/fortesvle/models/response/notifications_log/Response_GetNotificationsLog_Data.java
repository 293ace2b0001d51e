/*
 * One notification log entry; its read flag, count and embedded JSON payload are all kept as raw
 * strings, so callers must parse them.
 */
package com.lorvevan.fortesvle.models.response.notifications_log;

/**
 * FileName: Response_GetNotificationsLog_Data.java
 *  ============================================================================
 */
public class Response_GetNotificationsLog_Data
{
    public String ID;
    public String MESSAGE;
    public String INSERT_DATE;
    public String IS_READ;
    public String JSON;
    public String COUNT;
}
