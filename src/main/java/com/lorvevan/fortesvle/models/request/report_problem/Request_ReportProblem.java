/*
 * Pairs an AppDesc with a Request_ReportProblem_UserData; both public fields start null until set.
 */
package com.lorvevan.fortesvle.models.request.report_problem;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_ReportProblem {
    public AppDesc app_desc;
    public Request_ReportProblem_UserData user_data;
}
