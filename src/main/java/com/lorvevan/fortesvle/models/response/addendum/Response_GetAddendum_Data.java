/*
 * Holds two template strings, read and set through public fields.
 */
package com.lorvevan.fortesvle.models.response.addendum;

public class Response_GetAddendum_Data {

    public String MainTemlate;
    public String NoteTemplate;
}
