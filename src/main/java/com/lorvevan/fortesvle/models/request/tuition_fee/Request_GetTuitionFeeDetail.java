/*
 * Wraps a shared AppDesc together with the user data for the request for tuition-fee detail.
 */
package com.lorvevan.fortesvle.models.request.tuition_fee;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTuitionFeeDetail {
    public AppDesc app_desc;
    public Request_GetTuitionFeeDetail_UserData user_data;
}
