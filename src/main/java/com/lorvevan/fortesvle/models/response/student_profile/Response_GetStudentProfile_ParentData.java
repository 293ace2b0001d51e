/*
 * Holds one parent or guardian record of a student profile as thirteen string fields and lets it
 * pass between Android components as a Parcelable. writeToParcel writes every field in declaration
 * order, and the Parcel constructor reads them back in that same order, so the two sequences must
 * stay aligned.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetStudentProfile_ParentData implements Parcelable {

    public String StdID;
    public String ParentID;
    public String fname;
    public String lname;
    public String Relation;
    public String RelationId;
    public String mobile;
    public String home_tel;
    public String office_tel;
    public String fax;
    public String email;
    public String off_email;
    public String SORT;

    /**
     * Rebuilds an instance from a parcel, so each readString must sit at the same position as its
     * writeString below. Swapping the fname and lname reads, for example, would put the last name
     * into fname.
     */
    protected Response_GetStudentProfile_ParentData(Parcel in) {
        StdID = in.readString();
        ParentID = in.readString();
        fname = in.readString();
        lname = in.readString();
        Relation = in.readString();
        RelationId = in.readString();
        mobile = in.readString();
        home_tel = in.readString();
        office_tel = in.readString();
        fax = in.readString();
        email = in.readString();
        off_email = in.readString();
        SORT = in.readString();
    }

    /**
     * Android uses this factory to rebuild single instances and arrays of this type when reading
     * from a parcel.
     */
    public static final Creator<Response_GetStudentProfile_ParentData> CREATOR = new Creator<Response_GetStudentProfile_ParentData>() {
        @Override
        public Response_GetStudentProfile_ParentData createFromParcel(Parcel in) {
            return new Response_GetStudentProfile_ParentData(in);
        }

        @Override
        public Response_GetStudentProfile_ParentData[] newArray(int size) {
            return new Response_GetStudentProfile_ParentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null field is written as null, and the matching readString returns null.
        parcel.writeString(StdID);
        parcel.writeString(ParentID);
        parcel.writeString(fname);
        parcel.writeString(lname);
        parcel.writeString(Relation);
        parcel.writeString(RelationId);
        parcel.writeString(mobile);
        parcel.writeString(home_tel);
        parcel.writeString(office_tel);
        parcel.writeString(fax);
        parcel.writeString(email);
        parcel.writeString(off_email);
        parcel.writeString(SORT);
    }
}
