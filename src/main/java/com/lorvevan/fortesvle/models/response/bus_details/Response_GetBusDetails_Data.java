/*
 * A Parcelable detail row of three strings, so rows can be put into Intents and Bundles; CREATOR
 * rebuilds single rows and arrays from a parcel.
 */
package com.lorvevan.fortesvle.models.response.bus_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pickup or drop-off detail row: its label, its value, and its section type.
 */
public class Response_GetBusDetails_Data implements Parcelable{

    public String key;

    public String value;

    public String type;

    /**
     * Fields are read in the order writeToParcel writes them (key, value, type); changing one
     * order without the other would swap the fields.
     */
    protected Response_GetBusDetails_Data(Parcel in) {
        key = in.readString();
        value = in.readString();
        type = in.readString();
    }

    public static final Creator<Response_GetBusDetails_Data> CREATOR = new Creator<Response_GetBusDetails_Data>() {
        @Override
        public Response_GetBusDetails_Data createFromParcel(Parcel in) {
            return new Response_GetBusDetails_Data(in);
        }

        @Override
        public Response_GetBusDetails_Data[] newArray(int size) {
            return new Response_GetBusDetails_Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(type);
    }
}
