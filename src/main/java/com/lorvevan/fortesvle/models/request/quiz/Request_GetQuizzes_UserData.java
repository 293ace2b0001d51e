package com.lorvevan.fortesvle.models.request.quiz;

/**
 * Same two String fields as Request_GetQuizDropDown_UserData, with no logic.
 */
public class Request_GetQuizzes_UserData {
    public String student_id;
    public String xml_input;
}
