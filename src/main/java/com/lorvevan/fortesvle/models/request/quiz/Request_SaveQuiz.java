package com.lorvevan.fortesvle.models.request.quiz;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

/**
 * Pairs an AppDesc with a Request_SaveQuiz_UserData; both fields start null.
 */
public class Request_SaveQuiz {
    public AppDesc app_desc;
    public Request_SaveQuiz_UserData user_data;
}
