/*
 * Registration-info response: an error plus a list of header, contents and colour entries.
 */
package com.lorvevan.fortesvle.models.response.registeration_info;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetRegisterationInfo {
    public Response_Error error;
    public List<Response_GetRegisterationInfo_Data> data;
}
