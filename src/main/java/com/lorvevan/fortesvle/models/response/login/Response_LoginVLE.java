/*
 * Holds a login reply as an error object and four string fields, including a token and its expiry.
 */
package com.lorvevan.fortesvle.models.response.login;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_LoginVLE
{
    public Response_Error error;
    public String DefaultURL;
    public String INTGUID;
    public String Expiry;
    public String Token;
}
