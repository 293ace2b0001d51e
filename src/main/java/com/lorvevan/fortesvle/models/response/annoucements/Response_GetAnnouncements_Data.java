/*
 * One announcement entry whose values, including the read flag, are all strings; Serializable so
 * it can go through standard Java serialization.
 */
package com.lorvevan.fortesvle.models.response.annoucements;

import java.io.Serializable;

public class Response_GetAnnouncements_Data implements Serializable {

    public String Path;
    public String Title;
    public String URL;
    public String headlinedate;
    public String IsRead;

    public String VTYPE;

}
