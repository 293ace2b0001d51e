/*
 * Seven public strings with no logic; status is a string, so its accepted values aren't
 * constrained here.
 */
package com.lorvevan.fortesvle.models.request.gcm;

public class Request_RegisterDevice_UserData
{
    public String token_id;
    public String student_id;
    public String type;
    public String mobile_id;
    public String status;
    public String ref_id;
    public String reg_id;
}
