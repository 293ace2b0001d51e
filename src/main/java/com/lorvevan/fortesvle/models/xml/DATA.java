/*
 * Flat record for one DATA XML element, read by Simple XML. The same class is the item type of the
 * INFOPARENT, INFOSTUDETN, PLANABSEONE and TRANSPORT lists, so one type carries every field those
 * lists may hold. Each field is an optional String element: whatever a given document omits stays
 * null, and nothing is converted, so dates, coordinates and numbers arrive as raw text. Element
 * names are taken from the field names, so renaming a field changes the XML tag it binds to.
 */
package com.lorvevan.fortesvle.models.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * Serializable needs no extra code here because every field is a String.
 */
@Element(name = "DATA")
public class DATA implements Serializable {
    /**
     * With required = false, reading succeeds when a tag is missing and leaves the field null, so
     * callers must null-check any field before use.
     */
    @Element(required = false)
    public String ID;
    @Element(required = false)
    public String FNAME;
    @Element(required = false)
    public String MIDNAME;
    @Element(required = false)
    public String LNAME;
    @Element(required = false)
    public String TEL;
    @Element(required = false)
    public String MOBILE;
    @Element(required = false)
    public String ADDRESS;
    @Element(required = false)
    public String FROM;
    @Element(required = false)
    public String TO;
    @Element(required = false)
    public String EMAIL;
    @Element(required = false)
    public String TYPE;
    @Element(required = false)
    public String GENDER;
    @Element(required = false)
    public String DOB;
    @Element(required = false)
    public String REASON;
    @Element(required = false)
    public String DOHMS;
    @Element(required = false)
    public String BUILDING;
    @Element(required = false)
    public String REMARKS;
    @Element(required = false)
    public String EIDA;
    /**
     * Expiry and issue dates such as EIDEXPDATE stay unparsed strings, and no date format is
     * checked when they are read.
     */
    @Element(required = false)
    public String EIDEXPDATE;
    @Element(required = false)
    public String ADDRESS_AREA;
    @Element(required = false)
    public String ADDRESS_EMIRATE;
    @Element(required = false)
    public String COMMUNITY;
    @Element(required = false)
    public String APARTMENT_NUMBER;
    @Element(required = false)
    public String H_NO;
    @Element(required = false)
    public String RELATIONSHIP;
    @Element(required = false)
    public String OFFICE_TEL;
    @Element(required = false)
    public String FAX;
    @Element(required = false)
    public String POBOX;
    @Element(required = false)
    public String OFFICE_EMAIL;
    @Element(required = false)
    public String HOME_LANGUAGE;
    @Element(required = false)
    public String GUARDEIDA;
    @Element(required = false)
    public String FIRST_LANGUAGE;
    @Element(required = false)
    public String GUARDEIDEXPDATE;
    @Element(required = false)
    public String ADDITIONAL_LANGUAGE;
    @Element(required = false)
    public String EIDA_REGISTERED;
    @Element(required = false)
    public String SIBLINGS;
    @Element(required = false)
    public String SHIFT;
    @Element(required = false)
    public String PREV_CURRICULUM;
    @Element(required = false)
    public String UPN_NUMBER;
    @Element(required = false)
    public String SIBLING;
    @Element(required = false)
    public String DIETARY_NEEDS;
    @Element(required = false)
    public String PARAMEDICAL_SUPPORT;
    @Element(required = false)
    public String INSUREDPERSON;
    @Element(required = false)
    public String INSURANCEVALUE;
    @Element(required = false)
    public String INSURANCECOMPANY;
    @Element(required = false)
    public String INSSTARTDATE;
    @Element(required = false)
    public String INSENDDATE;
    @Element(required = false)
    public String RELIGION;
    @Element(required = false)
    public String BLOOD_GROUP;
    @Element(required = false)
    public String PASSPORT_EXPIRY_DATE;
    @Element(required = false)
    public String PASSPORT_ISSUE_DATE;
    @Element(required = false)
    public String PASSPORT_NUMBER;
    @Element(required = false)
    public String PASSPORT_PLACE_ISSUE;
    @Element(required = false)
    public String PERSON_ID;
    @Element(required = false)
    public String VISA_NUMBER;
    @Element(required = false)
    public String VISA_EXPIRY_DATE1;
    @Element(required = false)
    public String VISA_ISSUE_DATE1;
    @Element(required = false)
    public String PICKUP;
    @Element(required = false)
    public String BIRTH_PLACE;


    /**
     * LONGITUDE and LATITUDE are text: they must be parsed before any numeric use and may be null
     * or non-numeric.
     */
    @Element(required = false)
    public String LONGITUDE;
    @Element(required = false)
    public String LATITUDE;

    @Element(required = false)
    public String LEGAL_F_NAME;
    @Element(required = false)
    public String LEGAL_S_NAME;

    @Element(required = false)
    public String AREAID;

    @Element(required = false)
    public String SERVICEID;
}
