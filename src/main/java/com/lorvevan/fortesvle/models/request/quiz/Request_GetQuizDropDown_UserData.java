package com.lorvevan.fortesvle.models.request.quiz;

/**
 * Two public String fields; xml_input carries its payload as one String.
 */
public class Request_GetQuizDropDown_UserData {
    public String student_id;
    public String xml_input;
}
