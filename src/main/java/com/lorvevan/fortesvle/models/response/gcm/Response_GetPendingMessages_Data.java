/*
 * A message record with twelve string fields, each of which also appears in Response_GCM_Message,
 * but here without @SerializedName.
 */
package com.lorvevan.fortesvle.models.response.gcm;

import java.io.Serializable;

public class Response_GetPendingMessages_Data implements Serializable{
    /**
     * Pins the serialization version so data written before a compatible field change still reads
     * back.
     */
    private static final long serialVersionUID = 1L;
    public String date;
    public String title;
    public String name;
    public String refid;
    public String stdid;
    public String body;
    public String pageno;
    public String bodyid;
    public String command_id;
    public String command_typeID;
    public String campaignrefid;
    public String command;
}
