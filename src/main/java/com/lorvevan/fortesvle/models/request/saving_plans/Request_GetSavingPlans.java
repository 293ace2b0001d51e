/*
 * Wraps a shared AppDesc together with the user data for the saving-plans request.
 */
package com.lorvevan.fortesvle.models.request.saving_plans;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetSavingPlans {
    public AppDesc app_desc;

    public Request_GetSavingPlans_UserData user_data;

}
