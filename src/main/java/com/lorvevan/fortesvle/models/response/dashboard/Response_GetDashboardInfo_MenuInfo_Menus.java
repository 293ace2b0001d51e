/*
 * Holds one menu item made of seventeen String fields and copies it through an Android Parcel.
 * Because every field is a String, writeToParcel and the Parcel constructor are a plain run of
 * writeString and readString calls in declaration order. This class is the element type for the
 * sub-menus of a menu section and for the help, newsletter, resource and online store lists of the
 * dashboard response. A change to its parcel layout therefore affects all of those lists.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetDashboardInfo_MenuInfo_Menus implements Parcelable{

    public String MLINK;
    public String MenuID;
    public String REFID;
    public String ParentMenuID;
    public String Prefix;
    public String MenuName;
    public String mViewType;
    public String view_desc;
    public String mSorting;
    public String IsFullAccess;
    public String mImgURL;
    /**
     * mVersion and Version are separate fields with separate parcel slots, twelfth and sixteenth
     * in the sequence.
     */
    public String mVersion;
    public String ID;
    /**
     * MenuID1 is distinct from MenuID; MenuID is parcelled second and MenuID1 fourteenth.
     */
    public String MenuID1;
    public String isDeleted;
    public String Version;
    public String Date;

    /**
     * Reads begin at MLINK and follow writeToParcel one for one. Any field added needs a matching
     * read and write at the same position.
     */
    protected Response_GetDashboardInfo_MenuInfo_Menus(Parcel in) {
        MLINK = in.readString();
        MenuID = in.readString();
        REFID = in.readString();
        ParentMenuID = in.readString();
        Prefix = in.readString();
        MenuName = in.readString();
        mViewType = in.readString();
        view_desc = in.readString();
        mSorting = in.readString();
        IsFullAccess = in.readString();
        mImgURL = in.readString();
        mVersion = in.readString();
        ID = in.readString();
        MenuID1 = in.readString();
        isDeleted = in.readString();
        Version = in.readString();
        Date = in.readString();
    }

    /**
     * The Parcelable contract needs this public static CREATOR. The menu section and dashboard
     * classes pass it to createTypedArrayList to rebuild their lists of menu items.
     */
    public static final Creator<Response_GetDashboardInfo_MenuInfo_Menus> CREATOR = new Creator<Response_GetDashboardInfo_MenuInfo_Menus>() {
        @Override
        public Response_GetDashboardInfo_MenuInfo_Menus createFromParcel(Parcel in) {
            return new Response_GetDashboardInfo_MenuInfo_Menus(in);
        }

        @Override
        public Response_GetDashboardInfo_MenuInfo_Menus[] newArray(int size) {
            return new Response_GetDashboardInfo_MenuInfo_Menus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MLINK);
        dest.writeString(MenuID);
        dest.writeString(REFID);
        dest.writeString(ParentMenuID);
        dest.writeString(Prefix);
        dest.writeString(MenuName);
        dest.writeString(mViewType);
        dest.writeString(view_desc);
        dest.writeString(mSorting);
        dest.writeString(IsFullAccess);
        dest.writeString(mImgURL);
        dest.writeString(mVersion);
        dest.writeString(ID);
        dest.writeString(MenuID1);
        dest.writeString(isDeleted);
        dest.writeString(Version);
        dest.writeString(Date);
    }
}
