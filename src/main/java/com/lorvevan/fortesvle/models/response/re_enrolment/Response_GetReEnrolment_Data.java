/*
 * Holds one row of re-enrolment details as fourteen string fields. The parent response rebuilds a
 * typed list of these rows through this CREATOR. writeToParcel emits the strings in the order the
 * fields are declared.
 */
package com.lorvevan.fortesvle.models.response.re_enrolment;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetReEnrolment_Data implements Parcelable {
    public String APPID;
    public String CYEAR;
    public String NYEAR;
    public String STATUS;
    public String SCHOOLNAME;
    public String TNC;
    public String ISPAID;
    public String FEE;
    public String STUDENTNAME;
    public String CLASS;
    public String PAYURL;
    public String LABEL_TITLE;
    public String date;
    public String division;

    /**
     * Every field is a String, so a read order that drifts from the write order fails without any
     * error. For example, if a new string were written after ISPAID but not read here, FEE would
     * receive that new string and each later field would take the value meant for the next one.
     */
    protected Response_GetReEnrolment_Data(Parcel in) {
        APPID = in.readString();
        CYEAR = in.readString();
        NYEAR = in.readString();
        STATUS = in.readString();
        SCHOOLNAME = in.readString();
        TNC = in.readString();
        ISPAID = in.readString();
        FEE = in.readString();
        STUDENTNAME = in.readString();
        CLASS = in.readString();
        PAYURL = in.readString();
        LABEL_TITLE = in.readString();
        date = in.readString();
        division = in.readString();
    }

    public static final Creator<Response_GetReEnrolment_Data> CREATOR = new Creator<Response_GetReEnrolment_Data>() {
        @Override
        public Response_GetReEnrolment_Data createFromParcel(Parcel in) {
            return new Response_GetReEnrolment_Data(in);
        }

        @Override
        public Response_GetReEnrolment_Data[] newArray(int size) {
            // Parcel calls this to allocate arrays of rows, and every slot starts null.
            return new Response_GetReEnrolment_Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(APPID);
        dest.writeString(CYEAR);
        dest.writeString(NYEAR);
        dest.writeString(STATUS);
        dest.writeString(SCHOOLNAME);
        dest.writeString(TNC);
        dest.writeString(ISPAID);
        dest.writeString(FEE);
        dest.writeString(STUDENTNAME);
        dest.writeString(CLASS);
        dest.writeString(PAYURL);
        dest.writeString(LABEL_TITLE);
        dest.writeString(date);
        dest.writeString(division);
    }
}
