/*
 * Token, student id, year group and ref_id for an assessments request.
 */
package com.lorvevan.fortesvle.models.request.assessments;

public class Request_Assessments_UserData {

    public String token_id;
    public String student_id;
    public String year_group;
    public String ref_id;

}
