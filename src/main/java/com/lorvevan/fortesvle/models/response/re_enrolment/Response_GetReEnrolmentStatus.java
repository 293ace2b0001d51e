/*
 * Carries a re-enrolment status string and an error. writeToParcel flattens them to a Parcel, and
 * CREATOR rebuilds them through the protected constructor.
 */
package com.lorvevan.fortesvle.models.response.re_enrolment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

public class Response_GetReEnrolmentStatus implements Parcelable {
    public String Status;
    public Response_Error error;

    /**
     * Status is read before error, the order writeToParcel writes them. A null Status or error
     * comes back as null.
     */
    protected Response_GetReEnrolmentStatus(Parcel in) {
        Status = in.readString();
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Creator<Response_GetReEnrolmentStatus> CREATOR = new Creator<Response_GetReEnrolmentStatus>() {
        @Override
        public Response_GetReEnrolmentStatus createFromParcel(Parcel in) {
            return new Response_GetReEnrolmentStatus(in);
        }

        @Override
        public Response_GetReEnrolmentStatus[] newArray(int size) {
            return new Response_GetReEnrolmentStatus[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeParcelable(error, flags);
    }
}
