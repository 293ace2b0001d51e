/*
 * Holds a student-profile response and parcels it so it can move between Android components.
 * writeToParcel emits data, parent_data, drop_downs and upload_docs in that order. The protected
 * constructor, reached through CREATOR, reads them back in the same order. The public no-argument
 * constructor gives an instance with every field null.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetStudentProfile implements Parcelable {
    public Response_Error error;
    public List<Response_GetStudentProfile_Data> data;
    public List<Response_GetStudentProfile_ParentData> parent_data;
    public Response_GetStudentProfile_Dropdowns drop_downs;
    public List<Response_GetStudentProfile_UploadDocs> upload_docs;

    /**
     * drop_downs goes through readParcelable, which first reads the class name that
     * writeParcelable stored and then calls that type's CREATOR. That read must therefore stay
     * between the parent_data and upload_docs reads, exactly where it is written. A null list or a
     * null drop_downs comes back as null.
     */
    protected Response_GetStudentProfile(Parcel in) {
        data = in.createTypedArrayList(Response_GetStudentProfile_Data.CREATOR);
        parent_data = in.createTypedArrayList(Response_GetStudentProfile_ParentData.CREATOR);
        drop_downs = in.readParcelable(Response_GetStudentProfile_Dropdowns.class.getClassLoader());
        upload_docs = in.createTypedArrayList(Response_GetStudentProfile_UploadDocs.CREATOR);
    }

    public Response_GetStudentProfile() {

    }

    public static final Creator<Response_GetStudentProfile> CREATOR = new Creator<Response_GetStudentProfile>() {
        @Override
        public Response_GetStudentProfile createFromParcel(Parcel in) {
            return new Response_GetStudentProfile(in);
        }

        @Override
        public Response_GetStudentProfile[] newArray(int size) {
            return new Response_GetStudentProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeTypedList(parent_data);
        dest.writeParcelable(drop_downs, flags);
        dest.writeTypedList(upload_docs);
    }
}
