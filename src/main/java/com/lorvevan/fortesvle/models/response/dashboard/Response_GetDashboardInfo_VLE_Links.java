/*
 * Holds nineteen URL strings for the dashboard and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR calls the Parcel
 * constructor, which reads them back in that same order, so the two lists form one contract. The
 * public no-arg constructor lets an instance be built field by field.
 */
package com.lorvevan.fortesvle.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetDashboardInfo_VLE_Links implements Parcelable{
    public String URL_ECA;
    public String URL_FAQS;
    public String URL_GOOGLE_CALENDAR;
    public String URL_CLASS_ANNOUCEMENTS;
    public String URL_ESHOP_NI;
    public String URL_RE_ENROLMENT_NI;
    public String URL_MESSAGES;
    public String URL_FACEBOOK_NEWS;
    public String URL_TWITTER_FEEDS;
    public String URL_YOU_TUBE;
    public String URL_LINKEDIN;
    public String URL_BLOG;
    public String URL_PINTEREST;
    public String URL_RADIO;
    public String URL_INSTAGRAM;
    public String URL_Year_Book;
    public String URL_PARENT_ASSOCIATION;
    public String URL_ADVISORY_COUNCIL;
    public String URL_AMBASSADOR_PROGRAM;


    /**
     * Leaves every URL null until something assigns it; nulls still round-trip, since
     * Parcel.writeString and readString carry null through.
     */
    public Response_GetDashboardInfo_VLE_Links(){

    }

    /**
     * Reads nineteen strings in the order writeToParcel wrote them, e.g. the first read goes to
     * URL_ECA and the twelfth to URL_BLOG; a new field must be added at the same position in both
     * methods.
     */
    protected Response_GetDashboardInfo_VLE_Links(Parcel in){
        URL_ECA = in.readString();
        URL_FAQS = in.readString();
        URL_GOOGLE_CALENDAR = in.readString();
        URL_CLASS_ANNOUCEMENTS = in.readString();
        URL_ESHOP_NI = in.readString();
        URL_RE_ENROLMENT_NI = in.readString();
        URL_MESSAGES = in.readString();
        URL_FACEBOOK_NEWS = in.readString();
        URL_TWITTER_FEEDS = in.readString();
        URL_YOU_TUBE = in.readString();
        URL_LINKEDIN = in.readString();
        URL_BLOG = in.readString();
        URL_PINTEREST = in.readString();
        URL_RADIO= in.readString();
        URL_INSTAGRAM = in.readString();
        URL_Year_Book = in.readString();
        URL_PARENT_ASSOCIATION = in.readString();
        URL_ADVISORY_COUNCIL  = in.readString();
        URL_AMBASSADOR_PROGRAM = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel; Parcelable requires it to be
     * a public static field named CREATOR.
     */
    public static final Creator<Response_GetDashboardInfo_VLE_Links> CREATOR = new Creator<Response_GetDashboardInfo_VLE_Links>() {
        @Override
        public Response_GetDashboardInfo_VLE_Links createFromParcel(Parcel parcel) {
            return new Response_GetDashboardInfo_VLE_Links(parcel);
        }

        @Override
        public Response_GetDashboardInfo_VLE_Links[] newArray(int i) {
            return new Response_GetDashboardInfo_VLE_Links[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored; every field is written as a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(URL_ECA);
        parcel.writeString(URL_FAQS);
        parcel.writeString(URL_GOOGLE_CALENDAR);
        parcel.writeString(URL_CLASS_ANNOUCEMENTS);
        parcel.writeString(URL_ESHOP_NI);
        parcel.writeString(URL_RE_ENROLMENT_NI);
        parcel.writeString(URL_MESSAGES);
        parcel.writeString(URL_FACEBOOK_NEWS);
        parcel.writeString(URL_TWITTER_FEEDS);
        parcel.writeString(URL_YOU_TUBE);
        parcel.writeString(URL_LINKEDIN);
        parcel.writeString(URL_BLOG);
        parcel.writeString(URL_PINTEREST);
        parcel.writeString(URL_RADIO);
        parcel.writeString(URL_INSTAGRAM);
        parcel.writeString(URL_Year_Book);
        parcel.writeString(URL_PARENT_ASSOCIATION);
        parcel.writeString(URL_ADVISORY_COUNCIL);
        parcel.writeString(URL_AMBASSADOR_PROGRAM);
    }
}
