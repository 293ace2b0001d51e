/*
 * Root holding an inline list of DATA records, read without a wrapping list element.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class PLANABSEONE implements Serializable {
    @ElementList(inline = true)
    public ArrayList<DATA> data;
}
