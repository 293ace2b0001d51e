/*
 * Unlike its sibling requests, carries token_id directly beside AppDesc, with no user_data
 * wrapper.
 */
package com.lorvevan.fortesvle.models.request.absence;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetPickupBy {
    public AppDesc app_desc;
    public String token_id;
}
