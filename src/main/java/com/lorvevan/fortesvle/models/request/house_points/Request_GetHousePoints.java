/*
 * Wraps AppDesc and house-points user data as two public fields.
 */
package com.lorvevan.fortesvle.models.request.house_points;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetHousePoints
{
    public AppDesc app_desc;
    public Request_GetHousePoints_UserData user_data;
}
