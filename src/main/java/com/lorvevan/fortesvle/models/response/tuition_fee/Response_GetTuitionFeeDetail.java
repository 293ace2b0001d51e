/*
 * Tuition fee detail response whose five parts, header, data, buttons, note and dialog_data, are
 * all lists of id-description pairs, plus an error object. It can be sent through a parcel.
 */
package com.lorvevan.fortesvle.models.response.tuition_fee;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetTuitionFeeDetail implements Parcelable {


    public List<Response_IdDesc> header;
    public List<Response_IdDesc> data;
    public List<Response_IdDesc> buttons;
    public List<Response_IdDesc> note;
    public List<Response_IdDesc> dialog_data;
    public Response_Error error;


    /**
     * Reads the five lists in declaration order, each through the Response_IdDesc CREATOR. Because
     * all lists share one element type, a change of order would not fail; it would silently put,
     * say, button entries into header.
     */
    protected Response_GetTuitionFeeDetail(Parcel in) {
        header = in.createTypedArrayList(Response_IdDesc.CREATOR);
        data = in.createTypedArrayList(Response_IdDesc.CREATOR);
        buttons = in.createTypedArrayList(Response_IdDesc.CREATOR);
        note = in.createTypedArrayList(Response_IdDesc.CREATOR);
        dialog_data = in.createTypedArrayList(Response_IdDesc.CREATOR);
    }

    public static final Creator<Response_GetTuitionFeeDetail> CREATOR = new Creator<Response_GetTuitionFeeDetail>() {
        @Override
        public Response_GetTuitionFeeDetail createFromParcel(Parcel in) {
            return new Response_GetTuitionFeeDetail(in);
        }

        @Override
        public Response_GetTuitionFeeDetail[] newArray(int size) {
            return new Response_GetTuitionFeeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the lists in the same order the constructor reads them: header, data, buttons, note,
     * dialog_data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(header);
        parcel.writeTypedList(data);
        parcel.writeTypedList(buttons);
        parcel.writeTypedList(note);
        parcel.writeTypedList(dialog_data);
    }
}
