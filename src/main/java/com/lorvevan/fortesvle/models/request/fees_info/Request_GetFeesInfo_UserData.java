/*
 * Three strings; is_read_only is text, not a boolean, so callers supply its string form.
 */
package com.lorvevan.fortesvle.models.request.fees_info;

public class Request_GetFeesInfo_UserData
{
    public String token_id;
    public String student_id;
    public String is_read_only;
}
