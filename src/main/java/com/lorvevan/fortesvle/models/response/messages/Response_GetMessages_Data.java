/*
 * One message list row with subject, contact, date and type, each kept as a string.
 */
package com.lorvevan.fortesvle.models.response.messages;

public class Response_GetMessages_Data
{
    public String ROW;
    public String CAMPAIGNID;
    public String ID;
    public String SUBJECT;
    public String CAMPAIGNCONTACT;
    public String CAMPAIGNDATE;
    public String CAMPAIGNTYPE;

}
