/*
 * Seven string fields, all public and unchecked; identifiers such as enquiry_id are strings, not
 * numbers.
 */
package com.lorvevan.fortesvle.models.request.contact_admission;

public class Request_SaveFollowUp_UserData
{
    public String token_id;
    public String enquiry_id;
    public String student_id;
    public String subject;
    public String user_id;
    public String follow_up_id;
    public String remarks;
}
