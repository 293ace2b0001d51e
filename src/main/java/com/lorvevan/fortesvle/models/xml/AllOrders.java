/*
 * Maps an AllOrders XML root onto a list of OrderInfo entries that sit directly under the root,
 * with no wrapper element.
 */
package com.lorvevan.fortesvle.models.xml;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AllOrders")
public class AllOrders {

    @ElementList(inline = true)
    public ArrayList<OrderInfo> AllOrders;
}
