/*
 * Holds a flat set of public String fields for a student profile, with no methods, so nothing
 * validates, trims or links any value. Each date, number and identifier is plain text, so its
 * format is whatever the caller supplies. Every field starts as null, so an unset field stays null
 * rather than empty.
 */
package com.lorvevan.fortesvle.models.request.student_profile;

public class Request_SaveStudentProfile_UserData {

    public String given_name;
    public String date_of_birth;
    public String birth_place;
    public String gender;
    public String visa_issue_date;
    public String visa_expiry_date;

    /**
     * The student id sits among the personal fields; the order of fields has no effect on how Java
     * uses them.
     */
    public  String student_id;

    public String passport_number;
    public String passport_expiry_date;
    public String visa_number;
    public String emirates_id_number;
    public String emirates_id_expiry;
    public String previous_school_curriculum;
    public String first_language;
    public String home_language;
    public String paramedical_support;


    /**
     * The first guardian group has eleven fields: name, phones, emails, fax, id, relationship and
     * contact type.
     */
    public String guardian_1_first_name;
    public String guardian_1_tel;
    public String guardian_1_email;
    public String guardian_1_mobile;
    public String guardian_1_fax;
    public String guardian_1_office_tel;
    public String guardian_1_office_email;
    public String guardian_1_id;
    public String guardian_1_last_name;
    public String guardian_1_relationship;
    public String guardian_1_contact_type;

    /**
     * The second guardian group repeats the same eleven names in the same order, so a change to
     * one group usually needs the same change in the other.
     */
    public String guardian_2_first_name;
    public String guardian_2_tel;
    public String guardian_2_email;
    public String guardian_2_mobile;
    public String guardian_2_fax;
    public String guardian_2_office_tel;
    public String guardian_2_office_email;
    public String guardian_2_id;
    public String guardian_2_last_name;
    public String guardian_2_relationship;
    public String guardian_2_contact_type;

    /**
     * The insurance start and end dates are held as text, so the code never checks that start
     * comes before end.
     */
    public String insured_person_name;
    public String insurance_company;
    public String insurance_start;
    public String insurance_end;


    public String insurance_value;

    public String dietary_needs;

    /**
     * The token is kept alongside the profile data rather than in a separate user-data wrapper.
     */
    public String token_id;

    public String guardian_emirates_id_number;
    public String guardian_emirates_id_expiry;

    public String religion;

    //Address Details
    public String address_emirate;
    public String po_box;

    public String community;
    public String address_area;
    public String building;
    public String apartment;
    public String blood_group;

    public String passport_issue_place;
    public String passport_issue_date;
}
