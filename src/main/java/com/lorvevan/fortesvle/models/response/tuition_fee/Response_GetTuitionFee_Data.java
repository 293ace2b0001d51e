/*
 * One fee item stored as ten string fields, including its code, description, status, due date and
 * link. It is made Parcelable so lists of items can travel inside Response_GetTuitionFee.
 */
package com.lorvevan.fortesvle.models.response.tuition_fee;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetTuitionFee_Data implements Parcelable {

    public String ITEMCODE;
    public String ITEMDESC;
    public String TYPE;
    public String ACTIVE;
    public String STATUSCODE;
    public String STATUSDESC;
    public String DUEDATE;
    public String NOTE;
    public String LINK;
    public String VTYPE;


    /**
     * Reads the ten strings in the order writeToParcel writes them. Since every field is a string,
     * a mismatch goes undetected: reading STATUSDESC before STATUSCODE would simply swap their
     * values.
     */
    protected Response_GetTuitionFee_Data(Parcel in) {
        ITEMCODE = in.readString();
        ITEMDESC = in.readString();
        TYPE = in.readString();
        ACTIVE = in.readString();
        STATUSCODE = in.readString();
        STATUSDESC = in.readString();
        DUEDATE = in.readString();
        NOTE = in.readString();
        LINK = in.readString();
        VTYPE = in.readString();
    }

    /**
     * Response_GetTuitionFee uses this CREATOR through createTypedArrayList to rebuild each item
     * of its data list.
     */
    public static final Creator<Response_GetTuitionFee_Data> CREATOR = new Creator<Response_GetTuitionFee_Data>() {
        @Override
        public Response_GetTuitionFee_Data createFromParcel(Parcel in) {
            return new Response_GetTuitionFee_Data(in);
        }

        @Override
        public Response_GetTuitionFee_Data[] newArray(int size) {
            return new Response_GetTuitionFee_Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored because only strings are written, and null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ITEMCODE);
        parcel.writeString(ITEMDESC);
        parcel.writeString(TYPE);
        parcel.writeString(ACTIVE);
        parcel.writeString(STATUSCODE);
        parcel.writeString(STATUSDESC);
        parcel.writeString(DUEDATE);
        parcel.writeString(NOTE);
        parcel.writeString(LINK);
        parcel.writeString(VTYPE);

    }
}
