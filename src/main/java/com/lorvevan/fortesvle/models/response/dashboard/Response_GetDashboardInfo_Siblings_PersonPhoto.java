/*
 * Holds a gender, a picture value and an ID as Strings, copyable through an Android Parcel in the
 * order Gender, Pic, sID.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetDashboardInfo_Siblings_PersonPhoto implements Parcelable{

    public String Gender;
    public String Pic;
    public String sID;


    /**
     * This is the only constructor declared, so outside this package or a subclass an instance
     * comes through CREATOR.
     */
    protected Response_GetDashboardInfo_Siblings_PersonPhoto(Parcel in) {
        Gender = in.readString();
        Pic = in.readString();
        sID = in.readString();
    }

    public static final Creator<Response_GetDashboardInfo_Siblings_PersonPhoto> CREATOR = new Creator<Response_GetDashboardInfo_Siblings_PersonPhoto>() {
        @Override
        public Response_GetDashboardInfo_Siblings_PersonPhoto createFromParcel(Parcel in) {
            return new Response_GetDashboardInfo_Siblings_PersonPhoto(in);
        }

        @Override
        public Response_GetDashboardInfo_Siblings_PersonPhoto[] newArray(int size) {
            return new Response_GetDashboardInfo_Siblings_PersonPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the same order the constructor reads them; a null field is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Gender);
        dest.writeString(Pic);
        dest.writeString(sID);
    }

}
