/*
 * Holds a list of bus location entries in one public field.
 */
package com.lorvevan.fortesvle.models.response.bus_tracker;

import java.util.List;

public class Response_GetBusLocation {

    public List<Response_GetBusLocation_Data> Location;
}
