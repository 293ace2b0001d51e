/*
 * Holds one teacher entry, with every value, SORT included, kept as a String.
 */
package com.lorvevan.fortesvle.models.response.contact_teachers;

public class Response_GetTeachers_Data {

    public String EMPID;
    public String EMP_Email;
    public String EMP_NAME;
    public String SORT;
    public String SUBJECT;
    public String PHOTO;
    public String REFID;
    public String RIBBON_LABLE;

}
