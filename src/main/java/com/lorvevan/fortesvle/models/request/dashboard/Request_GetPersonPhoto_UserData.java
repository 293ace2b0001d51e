/*
 * Holds one public string field, student_ids, with no parsing or checks.
 */
package com.lorvevan.fortesvle.models.request.dashboard;

public class Request_GetPersonPhoto_UserData
{
    public String student_ids;
}
