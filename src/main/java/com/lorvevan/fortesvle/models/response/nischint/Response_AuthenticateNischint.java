/*
 * Holds an authentication reply as a status string plus a data object that carries the access
 * token details.
 */
package com.lorvevan.fortesvle.models.response.nischint;

/**
 * FileName: Response_AuthenticateNischint.java
 *  ============================================================================
 */
public class Response_AuthenticateNischint
{
    public String status;
    public Response_GetNischintAccessToken_Data data;
}
