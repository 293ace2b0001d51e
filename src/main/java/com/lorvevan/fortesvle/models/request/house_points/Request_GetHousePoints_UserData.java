package com.lorvevan.fortesvle.models.request.house_points;

/**
 * Two public strings, token_id and student_id, each null until set.
 */
public class Request_GetHousePoints_UserData
{
    public String token_id;
    public String student_id;
}
