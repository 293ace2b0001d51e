/*
 * Holds the token, student and source strings, each null until it is set.
 */
package com.lorvevan.fortesvle.models.request.saving_plans;

public class Request_GetSavingPlans_UserData {
    public String token_id;
    public String student_id;
    public String source;
}
