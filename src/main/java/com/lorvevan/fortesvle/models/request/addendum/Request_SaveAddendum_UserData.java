/*
 * Token, student id and parent_id_sims for saving an addendum.
 */
package com.lorvevan.fortesvle.models.request.addendum;

public class Request_SaveAddendum_UserData {

    public String token_id;
    public String student_id;
    public String parent_id_sims;
}
