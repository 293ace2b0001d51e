/*
 * Wraps a shared AppDesc together with the user data for the tuition-fee request.
 */
package com.lorvevan.fortesvle.models.request.tuition_fee;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetTuitionFee {
    public AppDesc app_desc;
    public Request_GetTuitionFee_UserData user_data;
}
