/*
 * Token and student id for an assessment subjects request.
 */
package com.lorvevan.fortesvle.models.request.assessments;

public class Request_AssessmentSubjects_UserData {

    public String token_id;
    public String student_id;

}
