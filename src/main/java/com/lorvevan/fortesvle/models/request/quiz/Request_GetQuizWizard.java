package com.lorvevan.fortesvle.models.request.quiz;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

/**
 * Pairs an AppDesc with a Request_GetQuizWizard_UserData; both public fields start null until set.
 */
public class Request_GetQuizWizard {
    public AppDesc app_desc;
    public Request_GetQuizWizard_UserData user_data;
}
