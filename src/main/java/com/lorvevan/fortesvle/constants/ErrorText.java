/*
 * Central set of user-facing message strings for login, validation, network, permission and date
 * checks, which other code reads through static fields. Most are fixed literals; the three
 * password-length messages are built from the AppConstants limits when the class is first
 * initialized. The fields are public and not final, so any caller can replace a message at
 * runtime, and every later reader then sees the new text.
 */
package com.lorvevan.fortesvle.constants;

import java.util.Locale;

public class ErrorText {


    /**
     * Plain English literals with no locale lookup, so the text is the same on every device.
     */
    public static String ENTER_EMAIL = "Enter Email";
    public static String ENTER_PASSWORD = "Enter Password";
    public static String INVALID_EMAIL = "Invalid Email";
    public static String RE_ENTER_EMAIL = "Re Enter Email";
    public static String WRONG_EMAIL = "Please enter correct email address.";

    /**
     * Formatted once, at class initialization, with Locale.ENGLISH so the numbers print with
     * Western digits whatever the device locale. If the AppConstants limits change after this
     * class loads, these messages keep the old numbers.
     */
    public static String INVALID_PASSWORD_LENGTH = String.format(Locale.ENGLISH, "Password length should between %s and %s characters.", AppConstants.MIN_PASSWORD_LENGTH, AppConstants.MAX_PASSWORD_LENGTH);
    public static String MIN_PASSWORD_LENGTH = String.format(Locale.ENGLISH, "Minimum password length should be %s characters.", AppConstants.MIN_PASSWORD_LENGTH);
    public static String MAX_PASSWORD_LENGTH = String.format(Locale.ENGLISH, "Maximum password length should be %s characters.", AppConstants.MAX_PASSWORD_LENGTH);
    /**
     * Old, new and confirm password share the same text but are separate fields, so each one can
     * be reworded on its own.
     */
    public static String ENTER_OLD_PASSWORD = "Required Field";
    public static String ENTER_NEW_PASSWORD = "Required Field";
    public static String ENTER_CONFIRM_PASSWORD = "Required Field";
    public static String RE_ENTER_PASSWORD = "Re Enter Password";
    public static String PASSWORD_NOT_EQUAL = "Your new password and confirm password must match.";
    public static String CHECK_INTERNET_CONNECTION = "Internet Connection Not Available";
    public static String INVALID_USERNAME_PASSWORD = "Invalid Username or Password";
    public static String NETWORK_NOT_FOUND = "Netowrk Not Found";
    public static String SERVER_NOT_ACCESSIBLE = "Could not access server.";
    public static String NO_DATA_FOUND = "No Data Found";
    public static String MESSAGE_SOMETHING_WRONG = "Something went wrong. Please try again later.";
    public static String MESSAGE_URL_EMPTY = "Empty URL.";
    /**
     * Same text as ERRORSTRING_NETWORKERROR; the two are independent fields, so editing one leaves
     * the other unchanged.
     */
    public static String MESSAGE_NETWORK_FAILURE = "Unable to connect with server. Please check your internet connection.";
    public static String ENABLE_PERMISSION = "Please enable permission by going to App Settings.";
    public static String ERRORSTRING_SHIFTREQUIRED = "Shift is required.";
    public static String ERRORSTRING_REASONREQUIRED = "Reason is required.";
    public static String ERRORSTRING_REMARKS_REQUIRED = "Remarks is required.";
    public static String ERRORSTRING_SERVICE_TYPE_REQUIRED = "Service type is required.";
    public static String ERRORSTRING_AREA_YOU_LIVE_IN_REQUIRED = "Area you live in is required.";
    public static String ERRORSTRING_ADDRESS_REQUIRED = "Location is required.";
    public static String ERRORSTRING_AGREE_TERMS = "Please Agree to the terms.";
    public static String ERRORSTRING_CHILDREQUIRED = "At least one child is required.";
    public static String ERRORSTRING_DATERANGEREQUIRED = "Date range is required.";
    /**
     * The four date messages tell apart a reversed range and a From, To or single date that falls
     * earlier than today.
     */
    public static String ERRORSTRING_DATEERROR = "To Date is less than From Date. Please Correct.";
    public static String ERRORSTRING_FROMDATEERROR = "Date is less than Current Date. Please Correct.";
    public static String ERRORSTRING_TO_CURRENT_DATEERROR = "To Date is less than Current Date. Please Correct.";
    public static String ERRORSTRING_FROM_CURRENT_DATEERROR = "From Date is less than Current Date. Please Correct.";
    public static String ERRORSTRING_REQUIREDFIELDS = "Please select the required fields.";
    public static String ERRORSTRING_UNABLETODELETE = "Unable to delete record(s) at this time. Please try again later.";
    /**
     * Despite the ERRORSTRING_ prefix, this entry and the submitted and saved entries confirm
     * success rather than report an error.
     */
    public static String ERRORSTRING_RECORDDELETED = "Record(s) deleted successfully.";
    public static String ERRORSTRING_NETWORKERROR = "Unable to connect with server. Please check your internet connection.";
    public static String ERRORSTRING_REPORTSUBMITTED = "Report submitted successfully.";
    public static String ERRORSTRING_ABSENCTRECORDED = "Data saved successfully.";
    public static String ERRORSTRING_CONFLICTINDATES = "Conflicts in dates occurred for following children.";
    public static String ERRORSTRING_LESSTHAN24HOURS = "Unable to process your request. At least 24 hours advance notice is required for bus absence requests.";
    public static String ERRORSTRING_SELECT_SCHOOL = "Please Select Shool.";


};
