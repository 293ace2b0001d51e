/*
 * One pushed message record; each field is a string bound to the JSON key named in its
 * @SerializedName, so a Java field can be renamed without changing the wire format. Serializable
 * lets a whole message pass through Java serialization, and Response_GetPendingMessages uses this
 * type as its element.
 */
package com.lorvevan.fortesvle.models.response.gcm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_GCM_Message implements Serializable{
    @SerializedName("bid")
    public String bid;
    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String name;
    @SerializedName("refid")
    public String refid;
    @SerializedName("stdid")
    public String stdid;
    @SerializedName("body")
    public String body;
    @SerializedName("pageno")
    public String pageno;
    @SerializedName("compid")
    public String compid;
    @SerializedName("bodyid")
    public String bodyid;
    @SerializedName("aid")
    public String aid;
    @SerializedName("extguid")
    public String extguid;
    @SerializedName("command_id")
    public String command_id;
    @SerializedName("subject")
    public String subject;
    /**
     * The key keeps its mixed case; Gson matches names case-sensitively, so "command_typeid" would
     * not fill this field.
     */
    @SerializedName("command_typeID")
    public String command_typeID;
    @SerializedName("campaignrefid")
    public String campaignrefid;
    @SerializedName("isreply")
    public String isreply;
    @SerializedName("command")
    public String command;
}
