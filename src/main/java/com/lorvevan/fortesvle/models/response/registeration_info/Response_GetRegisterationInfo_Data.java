/*
 * One entry made of three strings: Header, Contents and Color.
 */
package com.lorvevan.fortesvle.models.response.registeration_info;

public class Response_GetRegisterationInfo_Data {

    public String Header;
    public String Contents;
    public String Color;
}
