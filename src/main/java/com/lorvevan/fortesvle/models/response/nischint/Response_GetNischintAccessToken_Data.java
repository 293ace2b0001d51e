/*
 * Carries a message, an access token and a URL, all as plain strings with no checks.
 */
package com.lorvevan.fortesvle.models.response.nischint;

/**
 * FileName: Response_GetNischintAccessToken_Data.java
 *  ============================================================================
 */
public class Response_GetNischintAccessToken_Data
{
    public String message;
    public String accessToken;
    public String url;
}
