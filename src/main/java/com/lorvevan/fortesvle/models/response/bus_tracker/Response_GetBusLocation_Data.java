/*
 * Holds one bus position reading; the coordinates, timestamp and map flag are all kept as Strings.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

public class Response_GetBusLocation_Data {

    public String latitude;
    public String longitude;
    public String time_stamp;
    public String isMapAvailable;
    public String Error;
    public String Message;

}
