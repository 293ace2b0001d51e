/*
 * Pairs an AppDesc with a Request_GetQuizDropDown_UserData; both public fields start null until
 * set.
 */
package com.lorvevan.fortesvle.models.request.quiz;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetQuizDropDown {
    public AppDesc app_desc;
    public Request_GetQuizDropDown_UserData user_data;
}
