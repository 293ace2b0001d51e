/*
 * Carries one sibling tab entry of the dashboard between Android components as a Parcelable:
 * writeToParcel flattens seven strings, and CREATOR rebuilds an instance from them through the
 * protected constructor.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetDashboardInfo_Siblings_TabsInfo implements Parcelable{
    public String MenuName;
    public String RefID;
    public String Sorting;
    public String AccessType;
    public String MLINK;
    public String prefix;
    public String mImgURL;

    /**
     * Reads in exactly the order writeToParcel writes (RefID first, not declaration order); a
     * field added or moved in one method must match in the other, or values land in the wrong
     * fields.
     */
    protected Response_GetDashboardInfo_Siblings_TabsInfo(Parcel in){
        RefID = in.readString();
        MenuName = in.readString();
        Sorting = in.readString();
        AccessType = in.readString();
        mImgURL = in.readString();
        MLINK = in.readString();
        prefix = in.readString();

    }

    public static final Creator<Response_GetDashboardInfo_Siblings_TabsInfo> CREATOR = new Creator<Response_GetDashboardInfo_Siblings_TabsInfo>() {
        @Override
        public Response_GetDashboardInfo_Siblings_TabsInfo createFromParcel(Parcel parcel) {
            return new Response_GetDashboardInfo_Siblings_TabsInfo(parcel);
        }

        @Override
        public Response_GetDashboardInfo_Siblings_TabsInfo[] newArray(int i) {
            return new Response_GetDashboardInfo_Siblings_TabsInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(RefID);
        parcel.writeString(MenuName);
        parcel.writeString(Sorting);
        parcel.writeString(AccessType);
        parcel.writeString(mImgURL);
        parcel.writeString(MLINK);
        parcel.writeString(prefix);

    }
}
