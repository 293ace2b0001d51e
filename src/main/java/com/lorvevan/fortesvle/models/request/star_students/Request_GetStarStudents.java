/*
 * Wraps a shared AppDesc together with the user data for the star-students request.
 */
package com.lorvevan.fortesvle.models.request.star_students;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_GetStarStudents {
    public AppDesc app_desc;

    public Request_GetStarStudents_UserData user_data;

}
