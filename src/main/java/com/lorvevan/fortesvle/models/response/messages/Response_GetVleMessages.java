/*
 * Holds a list of messages, a total count and an error object, and can be sent through an Android
 * Parcel. The Parcel constructor reads the three fields in the same order that writeToParcel
 * writes them: typed list, int, then the parcelable error. Android rebuilds instances through the
 * static CREATOR.
 */
package com.lorvevan.fortesvle.models.response.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetVleMessages implements Parcelable
{
    public List<Response_GetVleMessages_Data> data;
    public int total_count;
    public Response_Error error;

    /**
     * Reads must follow writeToParcel's order exactly; swapping two calls would shift every later
     * value.
     */
    protected Response_GetVleMessages(Parcel in)
    {
        // Each list item is rebuilt through the item type's own CREATOR.
        data = in.createTypedArrayList(Response_GetVleMessages_Data.CREATOR);
        total_count = in.readInt();
        // The error object is written with writeParcelable, so it is read back with its own
        // class's loader.
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(data);
        dest.writeInt(total_count);
        dest.writeParcelable(error, flags);
    }

    @Override
    public int describeContents()
    {
        // Zero means no file descriptors are carried.
        return 0;
    }

    public static final Creator<Response_GetVleMessages> CREATOR = new Creator<Response_GetVleMessages>()
    {
        @Override
        public Response_GetVleMessages createFromParcel(Parcel in)
        {
            return new Response_GetVleMessages(in);
        }

        @Override
        public Response_GetVleMessages[] newArray(int size)
        {
            return new Response_GetVleMessages[size];
        }
    };
}
