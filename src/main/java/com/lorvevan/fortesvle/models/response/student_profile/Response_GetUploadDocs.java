/*
 * Wraps the list of uploaded documents together with an error object and makes the whole response
 * Parcelable. The constructor reads the list first and the error second, matching the order
 * writeToParcel uses.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetUploadDocs implements Parcelable {

    public List<Response_GetStudentProfile_UploadDocs> Files;
    public Response_Error error;

    public Response_GetUploadDocs() {}

    /**
     * createTypedArrayList rebuilds each entry through the element CREATOR. A null list written by
     * writeTypedList comes back as null rather than empty.
     */
    protected Response_GetUploadDocs(Parcel in) {
        Files = in.createTypedArrayList(Response_GetStudentProfile_UploadDocs.CREATOR);
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Creator<Response_GetUploadDocs> CREATOR = new Creator<Response_GetUploadDocs>() {
        @Override
        public Response_GetUploadDocs createFromParcel(Parcel in) {
            return new Response_GetUploadDocs(in);
        }

        @Override
        public Response_GetUploadDocs[] newArray(int size) {
            return new Response_GetUploadDocs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(Files);
        // The flags are passed on to the nested error object.
        parcel.writeParcelable(error, i);
    }
}
