/*
 * Groups the dashboard response: menu sections, VLE links, siblings, four lists of plain menu
 * items and an error, all copyable through an Android Parcel. The Parcel constructor reads the
 * seven lists and then the error in exactly the order writeToParcel writes them. That is not the
 * order the fields are declared in: error is declared first but parcelled last. Each list is
 * rebuilt through the CREATOR of its element class, so those classes must also keep their own
 * reads and writes matched.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.util.List;

public class Response_GetDashboardInfo implements Parcelable{

    public Response_Error error;
    public List<Response_GetDashboardInfo_MenuInfo> menu_info;
    public List<Response_GetDashboardInfo_VLE_Links> vle_links;
    public List<Response_GetDashboardInfo_Siblings> siblings;
    public List<Response_GetDashboardInfo_MenuInfo_Menus> help;
    public List<Response_GetDashboardInfo_MenuInfo_Menus> newsletters;
    public List<Response_GetDashboardInfo_MenuInfo_Menus> resources;
    public List<Response_GetDashboardInfo_MenuInfo_Menus> online_store;

    /**
     * help, newsletters, resources and online_store all use the same Menus CREATOR. Swapping two
     * of these reads would raise no error but would put the items into the wrong list.
     */
    protected Response_GetDashboardInfo(Parcel in) {
        menu_info = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo.CREATOR);
        vle_links = in.createTypedArrayList(Response_GetDashboardInfo_VLE_Links.CREATOR);
        siblings = in.createTypedArrayList(Response_GetDashboardInfo_Siblings.CREATOR);
        help = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo_Menus.CREATOR);
        newsletters = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo_Menus.CREATOR);
        resources = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo_Menus.CREATOR);
        online_store = in.createTypedArrayList(Response_GetDashboardInfo_MenuInfo_Menus.CREATOR);
        error = in.readParcelable(Response_Error.class.getClassLoader());
    }

    public static final Creator<Response_GetDashboardInfo> CREATOR = new Creator<Response_GetDashboardInfo>() {
        @Override
        public Response_GetDashboardInfo createFromParcel(Parcel in) {
            return new Response_GetDashboardInfo(in);
        }

        @Override
        public Response_GetDashboardInfo[] newArray(int size) {
            return new Response_GetDashboardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(menu_info);
        dest.writeTypedList(vle_links);
        dest.writeTypedList(siblings);
        dest.writeTypedList(help);
        dest.writeTypedList(newsletters);
        dest.writeTypedList(resources);
        dest.writeTypedList(online_store);
        dest.writeParcelable(error, flags);
    }
}
