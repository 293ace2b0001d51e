/*
 * An order's line items, read as an inline list so LineItem elements appear directly inside the
 * order.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element(name = "Order")
public class Order implements Serializable {
    @ElementList(inline = true)
    public ArrayList<LineItem> LineItem;
}
