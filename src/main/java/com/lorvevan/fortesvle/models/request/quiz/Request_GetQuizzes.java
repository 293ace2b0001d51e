package com.lorvevan.fortesvle.models.request.quiz;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

/**
 * Pairs an AppDesc with a Request_GetQuizzes_UserData; both fields start null.
 */
public class Request_GetQuizzes {
    public AppDesc app_desc;
    public Request_GetQuizzes_UserData user_data;
}
