/*
 * Tuition fee response with tab and note lists of id-description pairs, a list of fee items and an
 * error object, made Parcelable.
 */
package com.lorvevan.fortesvle.models.response.tuition_fee;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetTuitionFee implements Parcelable {

    public List<Response_IdDesc> tabs;
    public List<Response_GetTuitionFee_Data> data;
    public List<Response_IdDesc> note;
    public Response_Error error;

    /**
     * Reads the lists in the order tabs, data, note, matching writeToParcel. tabs and note share
     * the Response_IdDesc CREATOR, while data uses the fee item CREATOR.
     */
    protected Response_GetTuitionFee(Parcel in) {
        tabs = in.createTypedArrayList(Response_IdDesc.CREATOR);
        data = in.createTypedArrayList(Response_GetTuitionFee_Data.CREATOR);
        note = in.createTypedArrayList(Response_IdDesc.CREATOR);
    }

    public static final Creator<Response_GetTuitionFee> CREATOR = new Creator<Response_GetTuitionFee>() {
        @Override
        public Response_GetTuitionFee createFromParcel(Parcel in) {
            return new Response_GetTuitionFee(in);
        }

        @Override
        public Response_GetTuitionFee[] newArray(int size) {
            return new Response_GetTuitionFee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeTypedList call writes a length and then each element, so a null list is written as
     * -1 and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(tabs);
        parcel.writeTypedList(data);
        parcel.writeTypedList(note);
    }
}
