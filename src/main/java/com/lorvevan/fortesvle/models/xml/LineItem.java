/*
 * One order line read from XML. Quantity and unit price are strings, so arithmetic on them needs
 * parsing first, and any absent tag leaves its field null.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;

@Element(name = "LineItem")
public class LineItem implements Serializable {
    @Element(required = false)
    public String NAME;
    @Element(required = false)
    public String SALEDESCRIPTION;
    @Element(required = false)
    public String QUANTITY;
    @Element(required = false)
    public String UOM;
    @Element(required = false)
    public String UNITPRICE;
    @Element(required = false)
    public String UNITOFISSUE;
    @Element(required = false)
    public String LOCID;
    @Element(required = false)
    public String PRODUCTID;
}
