/*
 * Holds one swipe history record, with every value kept as a String. Its checkout fields are
 * spelled AMCheckout and PMCheckout with a lowercase o, unlike the swipe entry class.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

public class Response_GetStudentSwipeHistory_Data {
    public String RFID;
    public String Swipe;
    public String Date;
    public String AMCheckIn;
    public String PMCheckIn;
    public String AMCheckout;
    public String PMCheckout;
    public String Latitude;
    public String Longitude;
    public String DriverName;
    public String Status;
    public String Bus;
    public String RouteNo;
    public String Error;
    public String Message;

}
