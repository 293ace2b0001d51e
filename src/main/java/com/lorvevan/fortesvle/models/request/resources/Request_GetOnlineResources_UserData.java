package com.lorvevan.fortesvle.models.request.resources;

/**
 * Same student_id, token_id and output fields as the other resource requests.
 */
public class Request_GetOnlineResources_UserData {
    public String student_id;
    public String token_id;
    public String output;
}
