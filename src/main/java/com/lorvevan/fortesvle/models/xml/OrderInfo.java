/*
 * Student and parent ids, name and class for one order, with the nested Order holding its line
 * items; every element is optional and stays null when absent.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;

@Element(name = "OrderInfo")
public class OrderInfo implements Serializable{

    @Element(required = false)
    public String STUDENTID;

    @Element(required = false)
    public String PARENTID;

    @Element(required = false)
    public String STUDENTNAME;

    @Element(required = false)
    public String CLASS;

    @Element(required = false)
    public Order Order;
}
