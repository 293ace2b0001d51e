/*
 * Generic item record shared by several responses, made of String fields, three ints and a nested
 * list of the same type, all copyable through an Android Parcel. writeToParcel writes every field
 * in declaration order, and the Parcel constructor reads them back in that order. readInt is
 * paired with writeInt for CONTROL_TYPE, CONTROL_INPUT_TYPE and isCheck. The Attachments list goes
 * last and is rebuilt through this class's own CREATOR, so each attachment carries its own nested
 * list in turn.
 */
package com.lorvevan.fortesvle.models.response.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Response_IdDesc implements Parcelable{

    public String ID;
    public String DESC;
    public String CODE;
    public String Value;
    public String SECTION_COUNT;
    public String TYPE;
    public String VTYPE;
    public String VIEW_PATH;
    public String FILE_PATH;
    public String Term;
    public String WEEKS;
    public String SUBJECTID;
    public String SUBJECTNAME;
    public String PLANTYPE;
    public String DUEDATE;
    public String HEADER_TYPE;
    /**
     * Parcelled with writeInt and readInt rather than as a string, as are CONTROL_INPUT_TYPE and
     * isCheck; a default-constructed instance holds 0 here.
     */
    public int CONTROL_TYPE;
    public int CONTROL_INPUT_TYPE;
    public String MODE;
    public String URL;
    public String PKID;
    public String PARENTID;
    public String REMARKS;
    public String SECTIONS_SUM;
    public String SORT;
    public String USERNAME;
    public String USERTYPE;
    public String IMAGEURL;
    /**
     * This is an int flag, unlike the String isSelected and isGroup beside it. Its slot between
     * IMAGEURL and isSelected must be the same in both parcel methods.
     */
    public int isCheck;
    public String isSelected;
    public String isGroup;
    /**
     * Holds nested items of this same type. The tree is written depth-first, so deeper nesting
     * gives a longer parcel and deeper recursion while reading.
     */
    public List<Response_IdDesc> Attachments;

    public Response_IdDesc() {
    }


    protected Response_IdDesc(Parcel in) {
        ID = in.readString();
        DESC = in.readString();
        CODE = in.readString();
        Value = in.readString();
        SECTION_COUNT = in.readString();
        TYPE = in.readString();
        VTYPE = in.readString();
        VIEW_PATH = in.readString();
        FILE_PATH = in.readString();
        Term = in.readString();
        WEEKS = in.readString();
        SUBJECTID = in.readString();
        SUBJECTNAME = in.readString();
        PLANTYPE = in.readString();
        DUEDATE = in.readString();
        HEADER_TYPE = in.readString();
        CONTROL_TYPE = in.readInt();
        CONTROL_INPUT_TYPE = in.readInt();
        MODE = in.readString();
        URL = in.readString();
        PKID = in.readString();
        PARENTID = in.readString();
        REMARKS = in.readString();
        SECTIONS_SUM = in.readString();
        SORT = in.readString();
        USERNAME = in.readString();
        USERTYPE = in.readString();
        IMAGEURL = in.readString();
        isCheck = in.readInt();
        isSelected = in.readString();
        isGroup = in.readString();
        // A null Attachments list stays null after a round trip, because writeTypedList writes a
        // marker for a null list and createTypedArrayList returns null when it reads that marker.
        Attachments = in.createTypedArrayList(Response_IdDesc.CREATOR);
    }

    public static final Creator<Response_IdDesc> CREATOR = new Creator<Response_IdDesc>() {
        @Override
        public Response_IdDesc createFromParcel(Parcel in) {
            return new Response_IdDesc(in);
        }

        @Override
        public Response_IdDesc[] newArray(int size) {
            return new Response_IdDesc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(DESC);
        dest.writeString(CODE);
        dest.writeString(Value);
        dest.writeString(SECTION_COUNT);
        dest.writeString(TYPE);
        dest.writeString(VTYPE);
        dest.writeString(VIEW_PATH);
        dest.writeString(FILE_PATH);
        dest.writeString(Term);
        dest.writeString(WEEKS);
        dest.writeString(SUBJECTID);
        dest.writeString(SUBJECTNAME);
        dest.writeString(PLANTYPE);
        dest.writeString(DUEDATE);
        dest.writeString(HEADER_TYPE);
        dest.writeInt(CONTROL_TYPE);
        dest.writeInt(CONTROL_INPUT_TYPE);
        dest.writeString(MODE);
        dest.writeString(URL);
        dest.writeString(PKID);
        dest.writeString(PARENTID);
        dest.writeString(REMARKS);
        dest.writeString(SECTIONS_SUM);
        dest.writeString(SORT);
        dest.writeString(USERNAME);
        dest.writeString(USERTYPE);
        dest.writeString(IMAGEURL);
        dest.writeInt(isCheck);
        dest.writeString(isSelected);
        dest.writeString(isGroup);
        dest.writeTypedList(Attachments);
    }
}
