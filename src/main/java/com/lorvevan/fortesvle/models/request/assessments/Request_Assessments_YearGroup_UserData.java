/*
 * Same fields as the assessments user data, but without year_group.
 */
package com.lorvevan.fortesvle.models.request.assessments;

public class Request_Assessments_YearGroup_UserData {

    public String token_id;
    public String student_id;
    public String ref_id;

}
