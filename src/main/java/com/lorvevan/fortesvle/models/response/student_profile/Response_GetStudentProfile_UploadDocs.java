/*
 * Holds one uploaded document entry as seven string fields and makes it Parcelable, so lists of it
 * can travel inside Response_GetUploadDocs.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetStudentProfile_UploadDocs implements Parcelable {

    public String ID;
    public String URL;
    public String DATE;
    public String DESC;
    public String STATUS;
    public String STATUS_DESC;
    public String COLOR;

    /**
     * Reads the seven strings in the order writeToParcel writes them. A new field has to be added
     * at the same position in both methods.
     */
    protected Response_GetStudentProfile_UploadDocs(Parcel in) {

        ID = in.readString();
        URL = in.readString();
        DATE = in.readString();
        DESC = in.readString();
        STATUS = in.readString();
        STATUS_DESC = in.readString();
        COLOR = in.readString();

    }

    public static final Creator<Response_GetStudentProfile_UploadDocs> CREATOR = new Creator<Response_GetStudentProfile_UploadDocs>() {
        @Override
        public Response_GetStudentProfile_UploadDocs createFromParcel(Parcel in) {
            return new Response_GetStudentProfile_UploadDocs(in);
        }

        @Override
        public Response_GetStudentProfile_UploadDocs[] newArray(int size) {
            return new Response_GetStudentProfile_UploadDocs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused here because only strings are written. Null fields are carried
     * as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(URL);
        parcel.writeString(DATE);
        parcel.writeString(DESC);
        parcel.writeString(STATUS);
        parcel.writeString(STATUS_DESC);
        parcel.writeString(COLOR);
    }
}
