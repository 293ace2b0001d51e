/*
 * Holds a save outcome: an is_saved String, an error object and a message.
 */
package com.lorvevan.fortesvle.models.response.common;

public class Response_Save {

    public String is_saved;
    public Response_Error error;
    public String message;
}
