/*
 * Holds one sibling entry: twenty-four String fields, a list of tab info items and a boolean
 * selection flag, copyable through an Android Parcel. Its parcel order differs from its
 * declaration order. For example, photo_id is declared after ViewDesc but is parcelled eighth,
 * right after sorting. The Parcel constructor and writeToParcel follow the same order, so any
 * field change must be made at the same position in both.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Response_GetDashboardInfo_Siblings implements Parcelable{

    public String STDID;
    public String NAME;
    public String StdName;
    public String current_reg;
    public String YearGroup;
    public String TeacherName;
    public String sorting;
    public String isMainChild;
    public String ViewType;
    public String ViewDesc;
    public String photo_id;
    public String PathXigla;
    public String FeeStatus;
    public String StudPermission;
    public String Gender;
    public String photo;
    public String StdEmail;
    public String current_year;
    public String Message;
    public String TeacherID;
    public String TeacherCatagory;
    public String StarStd;
    public String GoogleDocsURL;
    public String GoogleClassroomURL;
    public List<Response_GetDashboardInfo_Siblings_TabsInfo> tabs_info;
    /**
     * Travels through the Parcel as a single byte, 1 for true and 0 for false; a new instance
     * starts out false.
     */
    public boolean checkBoxSelected;

    /**
     * Leaves every String and tabs_info null and checkBoxSelected false.
     */
    public Response_GetDashboardInfo_Siblings() {
    }


    protected Response_GetDashboardInfo_Siblings(Parcel in) {
        STDID = in.readString();
        NAME = in.readString();
        StdName = in.readString();
        current_reg = in.readString();
        YearGroup = in.readString();
        TeacherName = in.readString();
        sorting = in.readString();
        photo_id = in.readString();
        FeeStatus = in.readString();
        StudPermission = in.readString();
        Gender = in.readString();
        photo = in.readString();
        // isMainChild is read thirteenth, right after photo, though it is declared eighth;
        // writeToParcel puts it in the same slot.
        isMainChild = in.readString();
        StdEmail = in.readString();
        current_year = in.readString();
        Message = in.readString();
        PathXigla = in.readString();
        TeacherID = in.readString();
        TeacherCatagory = in.readString();
        StarStd = in.readString();
        GoogleDocsURL = in.readString();
        GoogleClassroomURL = in.readString();
        ViewType = in.readString();
        ViewDesc = in.readString();
        // Tab info items are rebuilt through their own CREATOR; a null list written by
        // writeTypedList reads back as null.
        tabs_info = in.createTypedArrayList(Response_GetDashboardInfo_Siblings_TabsInfo.CREATOR);
        // Any nonzero byte reads as true, so the 1 written for true and the 0 written for false
        // round-trip exactly.
        checkBoxSelected = in.readByte() != 0;
    }

    public static final Creator<Response_GetDashboardInfo_Siblings> CREATOR = new Creator<Response_GetDashboardInfo_Siblings>() {
        @Override
        public Response_GetDashboardInfo_Siblings createFromParcel(Parcel in) {
            return new Response_GetDashboardInfo_Siblings(in);
        }

        @Override
        public Response_GetDashboardInfo_Siblings[] newArray(int size) {
            return new Response_GetDashboardInfo_Siblings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(STDID);
        dest.writeString(NAME);
        dest.writeString(StdName);
        dest.writeString(current_reg);
        dest.writeString(YearGroup);
        dest.writeString(TeacherName);
        dest.writeString(sorting);
        dest.writeString(photo_id);
        dest.writeString(FeeStatus);
        dest.writeString(StudPermission);
        dest.writeString(Gender);
        dest.writeString(photo);
        dest.writeString(isMainChild);
        dest.writeString(StdEmail);
        dest.writeString(current_year);
        dest.writeString(Message);
        dest.writeString(PathXigla);
        dest.writeString(TeacherID);
        dest.writeString(TeacherCatagory);
        dest.writeString(StarStd);
        dest.writeString(GoogleDocsURL);
        dest.writeString(GoogleClassroomURL);
        dest.writeString(ViewType);
        dest.writeString(ViewDesc);
        dest.writeTypedList(tabs_info);
        // This must stay the last write so that it matches the final readByte in the constructor.
        dest.writeByte((byte) (checkBoxSelected ? 1 : 0));
    }
}
