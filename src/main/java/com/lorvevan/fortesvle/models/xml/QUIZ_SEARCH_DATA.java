/*
 * Three required elements: under Simple XML's default required = true, a missing SUBID, STATUS or
 * DUEDATE makes reading fail.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class QUIZ_SEARCH_DATA implements Serializable {

    @Element
    public String SUBID;
    @Element
    public String STATUS;
    @Element
    public String DUEDATE;

}
