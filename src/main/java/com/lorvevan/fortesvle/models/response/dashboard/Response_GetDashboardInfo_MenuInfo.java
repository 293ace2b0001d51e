/*
 * Holds one dashboard menu section: a label, an order value and an open flag as Strings, plus a
 * list of sub-menu items. Both Parcel methods handle the three strings first and the SubMenu list
 * last, so a new field must take the same position in each.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Response_GetDashboardInfo_MenuInfo implements Parcelable{

    public String Label;
    public String Order;
    public String IsOpen;
    public List<Response_GetDashboardInfo_MenuInfo_Menus> SubMenu;

    protected Response_GetDashboardInfo_MenuInfo(Parcel in) {
        Label = in.readString();
        Order = in.readString();
        IsOpen = in.readString();
        // Sub-menu items are rebuilt through the Menus CREATOR. A SubMenu that was null when
        // written comes back null rather than as an empty list.
        SubMenu = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo_Menus.CREATOR);
    }

    public static final Creator<Response_GetDashboardInfo_MenuInfo> CREATOR = new Creator<Response_GetDashboardInfo_MenuInfo>() {
        @Override
        public Response_GetDashboardInfo_MenuInfo createFromParcel(Parcel in) {
            return new Response_GetDashboardInfo_MenuInfo(in);
        }

        @Override
        public Response_GetDashboardInfo_MenuInfo[] newArray(int size) {
            return new Response_GetDashboardInfo_MenuInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Label);
        dest.writeString(Order);
        dest.writeString(IsOpen);
        dest.writeTypedList(SubMenu);
    }

}
