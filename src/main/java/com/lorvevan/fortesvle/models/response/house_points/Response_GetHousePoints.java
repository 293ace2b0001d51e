/*
 * Holds a house-points reply as a public error object plus a data object.
 */
package com.lorvevan.fortesvle.models.response.house_points;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_GetHousePoints
{
    public Response_Error error;
    public Response_GetHousePoints_Data data;
}
