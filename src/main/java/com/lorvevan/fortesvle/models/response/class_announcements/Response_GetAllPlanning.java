/*
 * Carries a list of shared ID/description items plus an error, and can be passed through an
 * Android Parcel. writeToParcel writes the list first and the error second. The Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.lorvevan.fortesvle.models.response.class_announcements;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetAllPlanning implements Parcelable{

    public List<Response_IdDesc> data;
    public Response_Error error;


    /**
     * This is the only constructor declared, so outside this package or a subclass an instance has
     * to come from a Parcel through CREATOR.
     */
    protected Response_GetAllPlanning(Parcel in) {
        data = in.createTypedArrayList(Response_IdDesc.CREATOR);
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Creator<Response_GetAllPlanning> CREATOR = new Creator<Response_GetAllPlanning>() {
        @Override
        public Response_GetAllPlanning createFromParcel(Parcel in) {
            return new Response_GetAllPlanning(in);
        }

        @Override
        public Response_GetAllPlanning[] newArray(int size) {
            return new Response_GetAllPlanning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeParcelable(this.error, flags);
    }
}
