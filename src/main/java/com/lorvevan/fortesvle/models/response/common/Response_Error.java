/*
 * Holds an error code, an error message and exception text as Strings, and can travel in an
 * Android Parcel. The three strings are written and read in one fixed order: code, message,
 * exception.
 */
package com.lorvevan.fortesvle.models.response.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_Error implements Parcelable{

    public String error_code;
    public String error_message;
    public String exception_message;

    /**
     * Lets callers build an empty error; all three fields start out null.
     */
    public Response_Error() {
    }


    protected Response_Error(Parcel in) {
        error_code = in.readString();
        error_message = in.readString();
        exception_message = in.readString();
    }

    public static final Creator<Response_Error> CREATOR = new Creator<Response_Error>() {
        @Override
        public Response_Error createFromParcel(Parcel in) {
            return new Response_Error(in);
        }

        @Override
        public Response_Error[] newArray(int size) {
            return new Response_Error[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error_code);
        dest.writeString(error_message);
        dest.writeString(exception_message);
    }
}
