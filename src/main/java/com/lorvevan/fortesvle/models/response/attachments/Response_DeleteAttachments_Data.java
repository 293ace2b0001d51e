/*
 * Per-attachment deletion result holding a message code, message text and an id, all strings;
 * Serializable.
 */
package com.lorvevan.fortesvle.models.response.attachments;

import java.io.Serializable;

public class Response_DeleteAttachments_Data implements Serializable{

    public String MESSAGECODE;

    public String MESSAGE;

    public String ID;

}
