/*
 * Carries bus details and can travel inside an Android Parcel. These are tab, year and month
 * choices as id/description pairs, default selections, AM/PM flags and titles as strings,
 * attendance rows, pickup and drop-off lists, and an error. writeToParcel writes the fields in one
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence, because a
 * Parcel stores values by position rather than by name. Android rebuilds instances through
 * CREATOR, which calls that constructor. The nested lists and the error rely on their own types'
 * Parcelable code, so Response_IdDesc, the two bus types and Response_Error must all be
 * Parcelable.
 */
package com.lorvevan.fortesvle.models.response.bus_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetBusDetails implements Parcelable {

    public List<Response_IdDesc> Tabs;
    public List<Response_IdDesc> ACY;
    public List<Response_IdDesc> Month;

    public String DefaultYear;

    public String DefaultMonth;

    public String isAM;

    public String isPM;

    public String DateTitle;

    public String AMTitle;

    public String PMTitle;

    public String AttPickupTitle;

    public String AttDropOffTitle;

    public List<Response_GetBusDetails_Attendance> Att;
    public List<Response_GetBusDetails_Data> pickup;
    public List<Response_GetBusDetails_Data> dropOff;

    public String title_pickup;

    public String title_dropOff;

    public Response_Error error;

    /**
     * Reads fields strictly in the order writeToParcel writes them, so adding or moving a field
     * means changing both methods together. Otherwise every later field gets the wrong value:
     * dropping the DefaultMonth read, for example, would put the isAM string into DefaultMonth. A
     * list written as null comes back null, since writeTypedList records a length of -1 for it.
     */
    protected Response_GetBusDetails(Parcel in) {
        Tabs = in.createTypedArrayList(Response_IdDesc.CREATOR);
        ACY = in.createTypedArrayList(Response_IdDesc.CREATOR);
        Month = in.createTypedArrayList(Response_IdDesc.CREATOR);
        DefaultYear = in.readString();
        DefaultMonth = in.readString();
        isAM = in.readString();
        isPM = in.readString();
        DateTitle = in.readString();
        AMTitle = in.readString();
        PMTitle = in.readString();
        AttPickupTitle = in.readString();
        AttDropOffTitle = in.readString();
        Att = in.createTypedArrayList(Response_GetBusDetails_Attendance.CREATOR);
        pickup = in.createTypedArrayList(Response_GetBusDetails_Data.CREATOR);
        dropOff = in.createTypedArrayList(Response_GetBusDetails_Data.CREATOR);
        title_pickup = in.readString();
        title_dropOff = in.readString();
        // Passing Response_Error's class loader lets readParcelable resolve that class when
        // unmarshalling; an error written as null reads back as null.
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Parcelable.Creator<Response_GetBusDetails> CREATOR = new Parcelable.Creator<Response_GetBusDetails>() {
        @Override
        public Response_GetBusDetails createFromParcel(Parcel in) {
            return new Response_GetBusDetails(in);
        }

        @Override
        public Response_GetBusDetails[] newArray(int size) {
            return new Response_GetBusDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeTypedList(Tabs);
        dest.writeTypedList(ACY);
        dest.writeTypedList(Month);
        dest.writeString(DefaultYear);
        dest.writeString(DefaultMonth);
        dest.writeString(isAM);
        dest.writeString(isPM);
        dest.writeString(DateTitle);
        dest.writeString(AMTitle);
        dest.writeString(PMTitle);
        dest.writeString(AttPickupTitle);
        dest.writeString(AttDropOffTitle);
        dest.writeTypedList(Att);
        dest.writeTypedList(pickup);
        dest.writeTypedList(dropOff);
        dest.writeString(title_pickup);
        dest.writeString(title_dropOff);
        dest.writeParcelable(error, i);
    }
}
