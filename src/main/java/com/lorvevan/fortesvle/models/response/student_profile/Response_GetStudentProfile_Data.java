/*
 * Holds one student's profile record as sixty-one string fields. It parcels itself so the parent
 * profile response can carry a typed list of these records. Many values come in pairs, a text and
 * its id, and several dates appear twice, as a plain field and a Date-prefixed one. The protected
 * constructor, reached through CREATOR, reads the strings back in exactly the order writeToParcel
 * writes them.
 */
package com.lorvevan.fortesvle.models.response.student_profile;

import android.os.Parcel;
import android.os.Parcelable;

public class Response_GetStudentProfile_Data implements Parcelable {

    public String StdName;
    public String GivenName;
    public String LegalForename;
    public String LegalSurname;
    public String Dateofbirth;
    /**
     * Gender holds the text and GenderId the matching id. The same text-then-id pairing repeats
     * below for AddressArea, AddressEmirate, PlaceofBirth, PassportPlaceofIssue,
     * PrevSchoolCurriculumFollowed, DietaryNeeds, ParamedicalSupport, Religion and the three
     * language fields. Their names follow the id-description lists in
     * Response_GetStudentProfile_Dropdowns.
     */
    public String Gender;
    public String GenderId;
    public String BloodGroup;
    public String NHSNumber;
    public String Community;
    public String Apartment;
    public String Building;
    public String pobox;
    public String AdmissionDate;
    public String LocalUPN;
    public String AdmissionNumber;
    public String AddressArea;
    public String AddressAreaId;
    public String AddressEmirate;
    public String AddressEmirateId;
    public String ResidenceAddress;
    /**
     * EIDA and GuardEIDA are separate strings, as are EIDExpDate and GuardEIDExpDate further down.
     */
    public String EIDA;
    public String GuardEIDA;
    public String PlaceofBirth;
    public String PlaceOfBirthId;
    public String PassportPlaceofIssue;
    public String PassportPlaceofIssueId;
    public String PrevSchoolCurriculumFollowed;
    public String PrevSchoolCurriculumFollowedId;
    public String DietaryNeeds;
    public String DietaryNeedsId;
    public String ParamedicalSupport;
    public String ParamedicalSupportId;
    public String HomeLanguage;
    public String HomeLanguageId;
    public String Religion;
    public String ReligionId;
    public String FirstLanguage;
    public String FirstLanguageId;
    public String EnglishAdditionalLanguage;
    public String EnglishAdditionalLanguageId;
    /**
     * The passport and visa dates appear both plainly and with a Date prefix, for example
     * PassIssueDate and DatePassIssueDate. Each is its own string, and nothing in this class keeps
     * the two in step.
     */
    public String PassNo;
    public String VisaNo;
    public String PassIssueDate;
    public String PassexpDate;
    public String VisaexpDate;
    public String DatePassIssueDate;
    public String DatePassexpDate;
    public String DateVisaexpDate;
    /**
     * PassIssuePlace and BirthPlace are further strings, distinct from PassportPlaceofIssue and
     * PlaceofBirth above.
     */
    public String PassIssuePlace;
    public String BirthPlace;
    public String VisaIssueDate;
    public String DateVisaIssueDate;
    public String EIDExpDate;
    public String DateEIDExpDate;
    public String GuardEIDExpDate;
    /**
     * The insurance fields, including InsuranceValue and the start and end dates, are also text,
     * so any amount or date arrives unparsed.
     */
    public String InsuredPersonName;
    public String InsuranceCompany;
    public String InsuranceValue;
    public String InsuranceStart;
    public String InsuranceEnd;

    /**
     * The parent response's createTypedArrayList uses this CREATOR to rebuild each record.
     * newArray only allocates slots, and all of them start null.
     */
    public static final Creator<Response_GetStudentProfile_Data> CREATOR = new Creator<Response_GetStudentProfile_Data>() {
        @Override
        public Response_GetStudentProfile_Data createFromParcel(Parcel in) {
            return new Response_GetStudentProfile_Data(in);
        }

        @Override
        public Response_GetStudentProfile_Data[] newArray(int size) {
            return new Response_GetStudentProfile_Data[size];
        }
    };

    /**
     * Sixty-one readString calls, each taking the next string from the parcel, so this list must
     * match writeToParcel line for line. Every field is a String, so a misordered pair such as
     * Gender and GenderId raises no error and leaves each holding the other's value. A field
     * written as null comes back as null.
     */
    protected Response_GetStudentProfile_Data(Parcel in) {
        StdName = in.readString();
        GivenName = in.readString();
        LegalForename = in.readString();
        LegalSurname = in.readString();
        Dateofbirth = in.readString();
        Gender = in.readString();
        GenderId = in.readString();
        BloodGroup = in.readString();
        NHSNumber = in.readString();
        Community = in.readString();
        Apartment = in.readString();
        Building = in.readString();
        pobox = in.readString();
        AdmissionDate = in.readString();
        LocalUPN = in.readString();
        AdmissionNumber = in.readString();
        AddressArea = in.readString();
        AddressAreaId = in.readString();
        AddressEmirate = in.readString();
        AddressEmirateId = in.readString();
        ResidenceAddress = in.readString();
        EIDA = in.readString();
        GuardEIDA = in.readString();
        PlaceofBirth = in.readString();
        PlaceOfBirthId = in.readString();
        PassportPlaceofIssue = in.readString();
        PassportPlaceofIssueId = in.readString();
        PrevSchoolCurriculumFollowed = in.readString();
        PrevSchoolCurriculumFollowedId = in.readString();
        DietaryNeeds = in.readString();
        DietaryNeedsId = in.readString();
        ParamedicalSupport = in.readString();
        ParamedicalSupportId = in.readString();
        HomeLanguage = in.readString();
        HomeLanguageId = in.readString();
        Religion = in.readString();
        ReligionId = in.readString();
        FirstLanguage = in.readString();
        FirstLanguageId = in.readString();
        EnglishAdditionalLanguage = in.readString();
        EnglishAdditionalLanguageId = in.readString();
        // Three plain passport and visa dates are read before their three Date-prefixed twins.
        // Then come the two place fields, then VisaIssueDate and EIDExpDate, each with its twin,
        // then GuardEIDExpDate. A new field must sit at the same spot in writeToParcel.
        PassNo = in.readString();
        VisaNo = in.readString();
        PassIssueDate = in.readString();
        PassexpDate = in.readString();
        VisaexpDate = in.readString();
        DatePassIssueDate = in.readString();
        DatePassexpDate = in.readString();
        DateVisaexpDate = in.readString();
        PassIssuePlace = in.readString();
        BirthPlace = in.readString();
        VisaIssueDate = in.readString();
        DateVisaIssueDate = in.readString();
        EIDExpDate = in.readString();
        DateEIDExpDate = in.readString();
        GuardEIDExpDate = in.readString();
        // The insurance strings come last, matching their position at the end of writeToParcel.
        InsuredPersonName = in.readString();
        InsuranceCompany = in.readString();
        InsuranceValue = in.readString();
        InsuranceStart = in.readString();
        InsuranceEnd = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all sixty-one strings in declaration order, and the protected constructor depends
        // on this exact order. A new field needs a write here and a read there at the same
        // position, or every later field shifts by one.
        dest.writeString(StdName);
        dest.writeString(GivenName);
        dest.writeString(LegalForename);
        dest.writeString(LegalSurname);
        dest.writeString(Dateofbirth);
        dest.writeString(Gender);
        dest.writeString(GenderId);
        dest.writeString(BloodGroup);
        dest.writeString(NHSNumber);
        dest.writeString(Community);
        dest.writeString(Apartment);
        dest.writeString(Building);
        dest.writeString(pobox);
        dest.writeString(AdmissionDate);
        dest.writeString(LocalUPN);
        dest.writeString(AdmissionNumber);
        dest.writeString(AddressArea);
        dest.writeString(AddressAreaId);
        dest.writeString(AddressEmirate);
        dest.writeString(AddressEmirateId);
        dest.writeString(ResidenceAddress);
        dest.writeString(EIDA);
        dest.writeString(GuardEIDA);
        dest.writeString(PlaceofBirth);
        dest.writeString(PlaceOfBirthId);
        dest.writeString(PassportPlaceofIssue);
        dest.writeString(PassportPlaceofIssueId);
        dest.writeString(PrevSchoolCurriculumFollowed);
        dest.writeString(PrevSchoolCurriculumFollowedId);
        dest.writeString(DietaryNeeds);
        dest.writeString(DietaryNeedsId);
        dest.writeString(ParamedicalSupport);
        dest.writeString(ParamedicalSupportId);
        dest.writeString(HomeLanguage);
        dest.writeString(HomeLanguageId);
        dest.writeString(Religion);
        dest.writeString(ReligionId);
        dest.writeString(FirstLanguage);
        dest.writeString(FirstLanguageId);
        dest.writeString(EnglishAdditionalLanguage);
        dest.writeString(EnglishAdditionalLanguageId);
        dest.writeString(PassNo);
        dest.writeString(VisaNo);
        dest.writeString(PassIssueDate);
        dest.writeString(PassexpDate);
        dest.writeString(VisaexpDate);
        dest.writeString(DatePassIssueDate);
        dest.writeString(DatePassexpDate);
        dest.writeString(DateVisaexpDate);
        dest.writeString(PassIssuePlace);
        dest.writeString(BirthPlace);
        dest.writeString(VisaIssueDate);
        dest.writeString(DateVisaIssueDate);
        dest.writeString(EIDExpDate);
        dest.writeString(DateEIDExpDate);
        dest.writeString(GuardEIDExpDate);
        dest.writeString(InsuredPersonName);
        dest.writeString(InsuranceCompany);
        dest.writeString(InsuranceValue);
        dest.writeString(InsuranceStart);
        // InsuranceEnd is the final string, so anything written after it must also be read after
        // InsuranceEnd.
        dest.writeString(InsuranceEnd);
    }
}
