/*
 * Carries three points values, one per term, kept as strings rather than numbers.
 */
package com.lorvevan.fortesvle.models.response.house_points;

public class Response_GetHousePoints_Data
{
    public String Term1Points;
    public String Term2Points;
    public String Term3Points;
}
