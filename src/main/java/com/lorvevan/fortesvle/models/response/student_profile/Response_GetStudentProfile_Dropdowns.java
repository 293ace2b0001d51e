/*
 * Groups twenty-one id-description option lists for the student-profile form. Relationship,
 * telephone, fax, mobile and office-telephone code lists come in numbered sets 1 and 2. The type
 * travels inside the profile response's parcel as drop_downs.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Response_GetStudentProfile_Dropdowns implements Parcelable {
    public List<Response_IdDesc> emirates;
    public List<Response_IdDesc> place_of_birth;
    public List<Response_IdDesc> previous_curriculum;
    public List<Response_IdDesc> dietary_needs;
    public List<Response_IdDesc> paramedical_support;
    public List<Response_IdDesc> religion;
    public List<Response_IdDesc> home_language;
    public List<Response_IdDesc> first_language;
    public List<Response_IdDesc> blood_group;
    public List<Response_IdDesc> relationship1;
    public List<Response_IdDesc> tel_codes1;
    public List<Response_IdDesc> fax_codes1;
    public List<Response_IdDesc> address_area;
    public List<Response_IdDesc> mobile_codes1;
    public List<Response_IdDesc> office_tel_codes1;
    public List<Response_IdDesc> place_of_issue;
    public List<Response_IdDesc> relationship2;
    public List<Response_IdDesc> tel_codes2;
    public List<Response_IdDesc> fax_codes2;
    public List<Response_IdDesc> mobile_codes2;
    public List<Response_IdDesc> office_tel_codes2;

    /**
     * The parcel constructor reads nothing, so an instance rebuilt from a parcel has every list
     * null. writeToParcel also writes nothing, so both sides take up zero bytes, and the parent's
     * upload_docs read that follows drop_downs stays aligned.
     */
    protected Response_GetStudentProfile_Dropdowns(Parcel in) {

    }

    public static final Creator<Response_GetStudentProfile_Dropdowns> CREATOR = new Creator<Response_GetStudentProfile_Dropdowns>() {
        @Override
        public Response_GetStudentProfile_Dropdowns createFromParcel(Parcel in) {
            return new Response_GetStudentProfile_Dropdowns(in);
        }

        @Override
        public Response_GetStudentProfile_Dropdowns[] newArray(int size) {
            return new Response_GetStudentProfile_Dropdowns[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
