/*
 * Holds one bus attendance row of five strings: a date plus AM and PM pickup and drop-off values.
 * It is Parcelable so that Response_GetBusDetails can write lists of rows with writeTypedList and
 * rebuild them through CREATOR.
 */
package com.lorvevan.fortesvle.models.response.bus_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetBusDetails_Attendance implements Parcelable{

    public String DATES;

    public String AM_PICKUP;

    public String AM_DROPOFF;

    public String PM_PICKUP;

    public String PM_DROPOFF;

    /**
     * Reads the five strings in the same order writeToParcel writes them; changing one side alone
     * shifts values, e.g. AM_PICKUP would receive the AM_DROPOFF text.
     */
    protected Response_GetBusDetails_Attendance(Parcel in) {
        DATES = in.readString();
        AM_PICKUP = in.readString();
        AM_DROPOFF = in.readString();
        PM_PICKUP = in.readString();
        PM_DROPOFF = in.readString();
    }

    public static final Creator<Response_GetBusDetails_Attendance> CREATOR = new Creator<Response_GetBusDetails_Attendance>() {
        @Override
        public Response_GetBusDetails_Attendance createFromParcel(Parcel in) {
            return new Response_GetBusDetails_Attendance(in);
        }

        @Override
        public Response_GetBusDetails_Attendance[] newArray(int size) {
            return new Response_GetBusDetails_Attendance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        dest.writeString(DATES);
        dest.writeString(AM_PICKUP);
        dest.writeString(AM_DROPOFF);
        dest.writeString(PM_PICKUP);
        dest.writeString(PM_DROPOFF);
    }
}
