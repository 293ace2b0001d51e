/*
 * Root holding an inline list of QUIZ_DATA items, with no wrapper element around them.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class OPTION implements Serializable {
    @ElementList(inline = true)
    public ArrayList<QUIZ_DATA> OPTION;
}
