/*
 * One online resource: Subject, its sort key SubjectSort, link Text, URL and DESC.
 */
package com.lorvevan.fortesvle.models.response.resources;

public class Response_GetOnlineResources_Data {
    public String Subject;
    public String SubjectSort;
    public String Text;
    public String URL;
    public String DESC;
}
