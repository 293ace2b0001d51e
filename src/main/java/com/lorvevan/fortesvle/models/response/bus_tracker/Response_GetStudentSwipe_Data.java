/*
 * Holds one student swipe record, with every value kept as a String. Its checkout fields use a
 * capital O (AMCheckOut, PMCheckOut), which differs from the spelling in the history record.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

public class Response_GetStudentSwipe_Data {

    public String RFID;
    public String Swipe;
    public String Date;
    public String AMCheckIn;
    public String PMCheckIn;
    public String AMCheckOut;
    public String PMCheckOut;
    public String Latitude;
    public String Longitude;
    public String DriverName;
    public String Status;
    public String Bus;
    public String RouteNo;
    public String Error;
    public String Message;
}
