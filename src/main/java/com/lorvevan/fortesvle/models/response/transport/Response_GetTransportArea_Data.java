/*
 * Holds a URL and a note, and is made Parcelable so a terms entry can be passed between Android
 * components.
 */
package com.lorvevan.fortesvle.models.response.transport;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetTransportArea_Data implements Parcelable {

    public String URL;
    public String NOTE;


    /**
     * Reads URL, then NOTE, the same order writeToParcel writes them. Keeping both methods in step
     * is what lets the round trip restore each value to its own field.
     */
    protected Response_GetTransportArea_Data(Parcel in) {
        URL = in.readString();
        NOTE = in.readString();

    }

    public static final Creator<Response_GetTransportArea_Data> CREATOR = new Creator<Response_GetTransportArea_Data>() {
        @Override
        public Response_GetTransportArea_Data createFromParcel(Parcel in) {
            return new Response_GetTransportArea_Data(in);
        }

        @Override
        public Response_GetTransportArea_Data[] newArray(int size) {
            return new Response_GetTransportArea_Data[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(URL);
        parcel.writeString(NOTE);

    }
}
