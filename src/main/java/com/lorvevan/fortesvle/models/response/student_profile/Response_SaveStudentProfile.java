/*
 * Result of saving a student profile: a string is_saved value, a message and an error object.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_SaveStudentProfile {

    public String is_saved;
    public String message;
    public Response_Error error;
}
