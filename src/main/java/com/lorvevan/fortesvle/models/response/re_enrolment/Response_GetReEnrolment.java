/*
 * Holds a re-enrolment response and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the three lists, the reason lists and the error in a fixed order. The
 * protected constructor, reached through CREATOR, reads them back in that same order.
 */
package com.lorvevan.fortesvle.models.response.re_enrolment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetReEnrolment implements Parcelable {
    public List<Response_GetReEnrolment_Data> data;
    public List<Response_IdDesc> options;
    public List<Response_IdDesc> Reason;
    public List<Response_IdDesc> SubReason;
    public Response_Error error;

    /**
     * The reads must mirror writeToParcel field for field. options, Reason and SubReason share one
     * element type, so swapping two of these lines raises no error and quietly hands one list's
     * items to another. A list written as null comes back as null.
     */
    protected Response_GetReEnrolment(Parcel in) {
        data = in.createTypedArrayList(Response_GetReEnrolment_Data.CREATOR);
        options = in.createTypedArrayList(Response_IdDesc.CREATOR);
        Reason = in.createTypedArrayList(Response_IdDesc.CREATOR);
        SubReason = in.createTypedArrayList(Response_IdDesc.CREATOR);
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Creator<Response_GetReEnrolment> CREATOR = new Creator<Response_GetReEnrolment>() {
        @Override
        public Response_GetReEnrolment createFromParcel(Parcel in) {
            return new Response_GetReEnrolment(in);
        }

        @Override
        public Response_GetReEnrolment[] newArray(int size) {
            return new Response_GetReEnrolment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeTypedList(options);
        dest.writeTypedList(Reason);
        dest.writeTypedList(SubReason);
        // A null error is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(error, flags);
    }
}
