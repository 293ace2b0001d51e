/*
 * Same shape as INFOPARENT: an inline list of DATA records with no wrapper element.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class INFOSTUDETN implements Serializable {
    @ElementList(inline = true)
    public ArrayList<DATA> data;
}
