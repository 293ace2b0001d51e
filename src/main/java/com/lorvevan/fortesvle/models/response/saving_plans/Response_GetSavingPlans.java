/*
 * Saving-plans response: the plans arrive in data as plain id-description pairs, alongside an
 * error.
 */
package com.lorvevan.fortesvle.models.response.saving_plans;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetSavingPlans {
    public List<Response_IdDesc> data;
    public Response_Error error;
}
