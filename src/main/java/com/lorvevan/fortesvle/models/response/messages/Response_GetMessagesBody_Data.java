/*
 * One message body row, whose four fields, body text included, are strings.
 */
package com.lorvevan.fortesvle.models.response.messages;

public class Response_GetMessagesBody_Data
{
    public String ROW;
    public String CAMPAIGNID;
    public String ID;
    public String BODY;
}
