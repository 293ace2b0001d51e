/*
 * One message entry of ten string fields that can travel through an Android Parcel. writeToParcel
 * writes the ten strings in declaration order, and the Parcel constructor reads them back in that
 * same order. CREATOR links that constructor to Android's unparceling. The public no-argument
 * constructor lets an entry be built empty and filled field by field.
 */
package com.lorvevan.fortesvle.models.response.messages;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetVleMessages_Data implements Parcelable
{
    public String ID;
    public String SUBJECT;
    public String DATE;
    public String TYPE;
    public String FILES;
    public String IMAGE_URL;
    public String DESC;
    public String AID;
    public String BID;
    public String ISREPLY;

    /**
     * Leaves every field null until it is assigned.
     */
    public Response_GetVleMessages_Data()
    {
    }

    /**
     * Reads ten strings by position, so a new field must go at the same spot here and in
     * writeToParcel, or later fields get the wrong values.
     */
    protected Response_GetVleMessages_Data(Parcel in)
    {
        ID = in.readString();
        SUBJECT = in.readString();
        DATE = in.readString();
        TYPE = in.readString();
        FILES = in.readString();
        IMAGE_URL = in.readString();
        DESC = in.readString();
        AID = in.readString();
        BID = in.readString();
        ISREPLY = in.readString();
    }

    public static final Creator<Response_GetVleMessages_Data> CREATOR = new Creator<Response_GetVleMessages_Data>()
    {
        @Override
        public Response_GetVleMessages_Data createFromParcel(Parcel in)
        {
            return new Response_GetVleMessages_Data(in);
        }

        @Override
        public Response_GetVleMessages_Data[] newArray(int size)
        {
            // Android uses this to size arrays of this type; the slots start null.
            return new Response_GetVleMessages_Data[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcel writes a null string and reads it back as null, so absent fields survive the
        // round trip.
        dest.writeString(ID);
        dest.writeString(SUBJECT);
        dest.writeString(DATE);
        dest.writeString(TYPE);
        dest.writeString(FILES);
        dest.writeString(IMAGE_URL);
        dest.writeString(DESC);
        dest.writeString(AID);
        dest.writeString(BID);
        dest.writeString(ISREPLY);
    }
}
