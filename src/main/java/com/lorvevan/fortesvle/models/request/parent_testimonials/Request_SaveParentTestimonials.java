/*
 * Pairs an AppDesc with a Request_SaveParentTestimonials_UserData; both public fields start null
 * until assigned.
 */
package com.lorvevan.fortesvle.models.request.parent_testimonials;

import com.lorvevan.fortesvle.models.request.common.AppDesc;

public class Request_SaveParentTestimonials {
    public AppDesc app_desc;
    public Request_SaveParentTestimonials_UserData user_data;
}
