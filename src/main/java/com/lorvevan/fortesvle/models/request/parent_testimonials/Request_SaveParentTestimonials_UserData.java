package com.lorvevan.fortesvle.models.request.parent_testimonials;

/**
 * Six public String fields; Subject starts with a capital letter, unlike the other five field
 * names.
 */
public class Request_SaveParentTestimonials_UserData {
    public String action;
    public String student_id;
    public String token_id;
    public String type;
    public String body;
    public String Subject;
}
