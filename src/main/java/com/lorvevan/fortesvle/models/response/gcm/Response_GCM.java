/*
 * Wraps the list of Response_GCM_Message entries read from the JSON key "message".
 */
package com.lorvevan.fortesvle.models.response.gcm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response_GCM {
    @SerializedName("message")
    public List<Response_GCM_Message> message;
}
