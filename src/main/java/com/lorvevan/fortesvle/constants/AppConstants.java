/*
 * Holds the fixed strings the app shares, a few mutable static fields for the chosen student and
 * the dashboard links, and three helpers. getSchoolDropdownArray builds a fresh school list on
 * each call. getUserCredentials reads the login JSON saved in preferences and parses it with Gson.
 * getMapForWebViewUrls builds on getUserCredentials, pairing the token with selected_student_id
 * and the saved school. The map is only as complete as the sign in and the dashboard's choice of
 * student that came before it, and the mutable fields live in memory only.
 */
package com.lorvevan.fortesvle.constants;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_VLE_Links;
import com.lorvevan.fortesvle.models.response.login.Response_LoginVLE;
import com.lorvevan.fortesvle.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * App wide constants and the little shared state the screens read (the chosen student and the
 * dashboard links). Values compared with server data or push payloads are the server's keywords;
 * keys and callback ids only need to be distinct.
 */
public class AppConstants {

    // ---------------------------------------------------------------------------------------------
    // App and school identity
    // ---------------------------------------------------------------------------------------------
    public static final String APP_ID = "com.lorvevan.fortesvle";
    public static final String APP_TYPE = "android";
    /** Sender the device asks its push token for. */
    public static final String GCM_SENDER_ID = "vle-push";

    /**
     * These are the ids of the two real schools in getSchoolDropdownArray. The placeholder row
     * there has an empty ID instead, which keeps it apart from these two.
     */
    public static final String SCHOOL_ID_RIS = "RIS";
    public static final String SCHOOL_ID_SMS = "SMS";

    // Shown on screen
    public static final String PHONE_NUMBER_RIS = "+000 (0) 000 0001";
    /**
     * PHONE_NUMBER_RIS pairs with CALL_NUMBER_RIS and this one pairs with CALL_NUMBER_SMS. The
     * shown form has spaces and brackets that the dialled form leaves out, so a changed number
     * must be updated in both places.
     */
    public static final String PHONE_NUMBER_SMS = "+000 (0) 000 0002";
    // Dialled
    public static final String CALL_NUMBER_RIS = "+0000000001";
    public static final String CALL_NUMBER_SMS = "+0000000002";

    /**
     * These two values form a range for password length; MIN_PASSWORD_LENGTH must stay at or below
     * MAX_PASSWORD_LENGTH, or no length can meet both.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int MAX_PASSWORD_LENGTH = 20;

    // ---------------------------------------------------------------------------------------------
    // Shared state, set by the dashboard when a child is chosen
    // ---------------------------------------------------------------------------------------------
    public static String selected_student_id = "";
    /**
     * These fields are neither final nor saved. An empty string means no child has been chosen
     * yet. Because statics start over with the process, they are empty again after a restart until
     * the dashboard sets them. getMapForWebViewUrls reads selected_student_id and turns a null
     * into an empty string.
     */
    public static String selected_student_name = "";
    public static String selected_student_current_reg = "";
    public static String selected_student_re_enrolment_fee = "";
    // The single links object of GetDashboardInfo (vle_links element 0)
    public static Response_GetDashboardInfo_VLE_Links vle_links = new Response_GetDashboardInfo_VLE_Links();

    // ---------------------------------------------------------------------------------------------
    // Push command types (command_typeID of the push payload)
    // ---------------------------------------------------------------------------------------------
    public static final String COMMANDTYPE_MESSAGES = "MESSAGES";
    /**
     * COMMANDTYPE_MESSAGES and MENUITEMID_MESSAGES hold the same text, MESSAGES, but are matched
     * against different server fields, so neither should be used in place of the other.
     */
    public static final String COMMANDTYPE_POPUP = "POPUP";
    public static final String COMMANDTYPE_REFRESH = "REFRESH";
    public static final String COMMANDTYPE_LOGOUT = "LOGOUT";

    // ---------------------------------------------------------------------------------------------
    // Menu item ids (Prefix of the server's menu items)
    // ---------------------------------------------------------------------------------------------
    public static final String MENUITEMID_MESSAGES = "MESSAGES";
    /**
     * Each value must equal the text the server sends for that menu item. Renaming one here breaks
     * the match for that item without any compile error.
     */
    public static final String MENUITEMID_SIGN_OUT = "SIGN_OUT";
    public static final String MENUITEMID_CONTACT_SCHOOL = "CONTACT_SCHOOL";
    public static final String MENUITEMID_REPORT_PROBLEM = "REPORT_PROBLEM";
    public static final String MENUITEMID_PARENT_TESTIMONIALS = "PARENT_TESTIMONIALS";
    public static final String MENUITEMID_CONTACT_TEACHERS = "CONTACT_TEACHERS";
    public static final String MENUITEMID_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String MENUITEMID_CONTACT_US = "CONTACT_US";
    public static final String MENUITEMID_MY_DOWNLOADS = "MY_DOWNLOADS";
    public static final String MENUITEMID_YEAR_BOOK = "YEAR_BOOK";
    public static final String MENUITEMID_SCHOOL_ANNOUNCEMENTS = "SCHOOL_ANNOUNCEMENTS";
    public static final String MENUITEMID_CLASS_ANNOUNCEMENTS = "CLASS_ANNOUNCEMENTS";
    public static final String MENUITEMID_SCHOOL_FORMS = "SCHOOL_FORMS";
    public static final String MENUITEMID_REGISTRATION_INFO = "REGISTRATION_INFO";
    public static final String MENUITEMID_DINING = "DINING";
    public static final String MENUITEMID_STAR_STUDENTS = "STAR_STUDENTS";
    public static final String MENUITEMID_HOUSE_POINTS = "HOUSE_POINTS";
    public static final String MENUITEMID_ATTENDANCE = "ATTENDANCE";
    public static final String MENUITEMID_PLANNED_ABSENCE = "PLANNED_ABSENCE";
    public static final String MENUITEMID_ADDENDUM = "ADDENDUM";
    public static final String MENUITEMID_TIMETABLE = "TIMETABLE";
    public static final String MENUITEMID_TIMETABLE_CALENDAR = "TIMETABLE_CALENDAR";
    public static final String MENUITEMID_STUDENT_PROFILE = "STUDENT_PROFILE";
    public static final String MENUITEMID_VLE_REPORTS = "VLE_REPORTS";
    public static final String MENUITEMID_ASSESSMENTS = "ASSESSMENTS";
    public static final String MENUITEMID_ASSESSMENT_REPORTS = "ASSESSMENT_REPORTS";
    public static final String MENUITEMID_PLANNING = "PLANNING";
    public static final String MENUITEMID_CORE_RESOURCES = "CORE_RESOURCES";
    public static final String MENUITEMID_EBOOKS = "EBOOKS";
    public static final String MENUITEMID_ONLINE_RESOURCES = "ONLINE_RESOURCES";
    public static final String MENUITEMID_QUIZ = "QUIZ";
    public static final String MENUITEMID_FEES_INFO = "FEES_INFO";
    public static final String MENUITEMID_TUITION_FEE = "TUITION_FEE";
    public static final String MENUITEMID_RE_ENROLMENT = "RE_ENROLMENT";
    public static final String MENUITEMID_SAVING_PLANS = "SAVING_PLANS";
    public static final String MENUITEMID_ESHOP = "ESHOP";
    public static final String MENUITEMID_TRANSPORT = "TRANSPORT";
    public static final String MENUITEMID_BUS_DETAILS = "BUS_DETAILS";
    public static final String MENUITEMID_BUS_TRACKER = "BUS_TRACKER";

    // ---------------------------------------------------------------------------------------------
    // Text flags compared with server values
    // ---------------------------------------------------------------------------------------------
    public static final String KEY_TRUE = "true";
    /**
     * The server's flags come as text, in both word form and digit form, so these are strings
     * rather than booleans or ints. KEY_1 is the text "1", not the number 1.
     */
    public static final String KEY_FALSE = "false";
    public static final String KEY_0 = "0";
    public static final String KEY_1 = "1";

    // ---------------------------------------------------------------------------------------------
    // Preference keys
    // ---------------------------------------------------------------------------------------------
    public static final String PREF_KEY_USER_LOGGED_IN_TOKEN = "PREF_KEY_USER_LOGGED_IN_TOKEN";
    /**
     * The text of each key is its own name. Changing a key's text leaves anything saved under the
     * old text unread. PREF_KEY_USER_CREDENTIALS_JSON holds the JSON that getUserCredentials
     * parses, and PREF_KEY_SCHOOL_SELECTED holds the value that getMapForWebViewUrls puts under
     * cid.
     */
    public static final String PREF_KEY_USER_CREDENTIALS_JSON = "PREF_KEY_USER_CREDENTIALS_JSON";
    public static final String PREF_KEY_EMAIL_ID_USER_LOGGED_IN = "PREF_KEY_EMAIL_ID_USER_LOGGED_IN";
    public static final String PREF_KEY_SCHOOL_SELECTED = "PREF_KEY_SCHOOL_SELECTED";
    public static final String PREF_KEY_SCHOOL_SELECTED_POSITION = "PREF_KEY_SCHOOL_SELECTED_POSITION";
    public static final String PREF_KEY_DEVICE_TOKEN = "PREF_KEY_DEVICE_TOKEN";
    public static final String PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER = "PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER";
    public static final String PREF_KEY_MOBILE_ID = "PREF_KEY_MOBILE_ID";
    // Used as an intent extra key for the raw push payload
    public static final String PREF_KEY_PUSH_RESPONSE = "PREF_KEY_PUSH_RESPONSE";
    public static final String PREFKEY_QUIZ_XML = "PREFKEY_QUIZ_XML";
    public static final String PREFKEY_QUIZ_STARTDATETIME = "PREFKEY_QUIZ_STARTDATETIME";

    // ---------------------------------------------------------------------------------------------
    // Broadcast actions
    // ---------------------------------------------------------------------------------------------
    public static final String BRODCAST_ID_MAP_UPDATE = "com.lorvevan.fortesvle.BRODCAST_ID_MAP_UPDATE";
    /**
     * Both actions begin with APP_ID's text, which keeps them from matching another app's
     * broadcasts. Sender and receiver must use the same constant.
     */
    public static final String BRODCAST_ID_FINISH_RE_ENROLMENT = "com.lorvevan.fortesvle.BRODCAST_ID_FINISH_RE_ENROLMENT";

    // ---------------------------------------------------------------------------------------------
    // Intent extra keys
    // ---------------------------------------------------------------------------------------------
    public static final String INTENT_EXTRA_NAVBAR_TITLE = "INTENT_EXTRA_NAVBAR_TITLE";
    /**
     * As with the preference keys, each extra's text is its own name. A value sent with one key is
     * found only by a screen that reads it with the same key.
     */
    public static final String INTENT_EXTRA_WEBVIEW_URL = "INTENT_EXTRA_WEBVIEW_URL";
    public static final String INTENT_EXTRA_WEBVIEW_IS_FROM_STRING = "INTENT_EXTRA_WEBVIEW_IS_FROM_STRING";
    public static final String INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED = "INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED";
    public static final String INTENT_EXTRA_WEBVIEW_IS_REPLY_ENABLED = "INTENT_EXTRA_WEBVIEW_IS_REPLY_ENABLED";
    public static final String INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED = "INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED";
    public static final String INTENT_EXTRA_WEBVIEW_IS_CLASS_ANNOUNCEMENTS = "INTENT_EXTRA_WEBVIEW_IS_CLASS_ANNOUNCEMENTS";
    public static final String INTENT_EXTRA_WEBVIEW_CLEAR_DATA = "INTENT_EXTRA_WEBVIEW_CLEAR_DATA";
    public static final String INTENT_EXTRA_WEBVIEW_ESHOP_NI = "INTENT_EXTRA_WEBVIEW_ESHOP_NI";
    public static final String INTENT_EXTRA_CLASS_TEACHER = "INTENT_EXTRA_CLASS_TEACHER";
    public static final String INTENT_EXTRA_FACEBOOK_NEWS = "INTENT_EXTRA_FACEBOOK_NEWS";
    public static final String INTENT_EXTRA_FAQ_URL = "INTENT_EXTRA_FAQ_URL";
    public static final String INTENT_EXTRA_MESSAGE_OBJECT = "INTENT_EXTRA_MESSAGE_OBJECT";
    public static final String INTENT_EXTRA_MENU_HELP_ARRAY = "INTENT_EXTRA_MENU_HELP_ARRAY";
    public static final String INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT = "INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT";
    public static final String INTENT_EXTRA_SELECTED_STUDENT_ID = "INTENT_EXTRA_SELECTED_STUDENT_ID";
    public static final String INTENT_EXTRA_SELECTED_STUDENT_NAME = "INTENT_EXTRA_SELECTED_STUDENT_NAME";
    public static final String INTENT_EXTRA_SELECTED_TEACHER_ID = "INTENT_EXTRA_SELECTED_TEACHER_ID";
    public static final String INTENT_EXTRA_SELECTED_TEACHER_NAME = "INTENT_EXTRA_SELECTED_TEACHER_NAME";
    public static final String INTENT_EXTRA_NEWS_TYPE = "INTENT_EXTRA_NEWS_TYPE";
    public static final String INTENT_EXTRA_PLANNING_VIEW_TYPE = "INTENT_EXTRA_PLANNING_VIEW_TYPE";
    public static final String INTENT_EXTRA_PLANNING_SUBJECT_ID = "INTENT_EXTRA_PLANNING_SUBJECT_ID";
    public static final String INTENT_EXTRA_PLANNING_ATTACHMENTS = "INTENT_EXTRA_PLANNING_ATTACHMENTS";
    public static final String INTENT_EXTRA_IMAGEVIEW_URL = "INTENT_EXTRA_IMAGEVIEW_URL";
    public static final String INTENT_EXTRA_ASSESSMENT_REF_ID = "INTENT_EXTRA_ASSESSMENT_REF_ID";
    public static final String INTENT_EXTRA_TUTION_FEE_DATA = "INTENT_EXTRA_TUTION_FEE_DATA";
    public static final String INTENT_EXTRA_IS_FROM_RE_ENROLMENT = "INTENT_EXTRA_IS_FROM_RE_ENROLMENT";
    public static final String INTENT_EXTRA_RE_ENROLMENT_STATUS = "INTENT_EXTRA_RE_ENROLMENT_STATUS";
    public static final String INTENT_EXTRA_RE_ENROLMENT_RESPONSE = "INTENT_EXTRA_RE_ENROLMENT_RESPONSE";
    public static final String INTENT_EXTRA_BATCH_ID = "INTENT_EXTRA_BATCH_ID";
    public static final String INTENT_EXTRA_TRANSACTION_FEES = "INTENT_EXTRA_TRANSACTION_FEES";

    // ---------------------------------------------------------------------------------------------
    // Callback ids (ICallBack.notify)
    // ---------------------------------------------------------------------------------------------
    public static final String CALLBACKID_DASBOARD_GRIDVIEW = "CALLBACKID_DASBOARD_GRIDVIEW";
    /**
     * The text of each id is its own name, spelling included (DASBOARD, ANNOUCEMENTS, TUTION). A
     * string retyped with a different spelling would not equal one of these, so use the constants.
     */
    public static final String CALLBACKID_DRAWER = "CALLBACKID_DRAWER";
    public static final String CALLBACKID_PENDING_MESSAGES = "CALLBACKID_PENDING_MESSAGES";
    public static final String CALLBACKID_NOTIFICATIONS_LOG = "CALLBACKID_NOTIFICATIONS_LOG";
    public static final String CALLBACKID_DIALOG_MENU = "CALLBACKID_DIALOG_MENU";
    public static final String CALLBACKID_DROPDOWN = "CALLBACKID_DROPDOWN";
    public static final String CALLBACKID_MESSAGES = "CALLBACKID_MESSAGES";
    public static final String CALLBACKID_ANNOUCEMENTS = "CALLBACKID_ANNOUCEMENTS";
    public static final String CALLBACKID_SCHOOL_ANNOUCEMENTS = "CALLBACKID_SCHOOL_ANNOUCEMENTS";
    public static final String CALLBACKID_ASSESSMENT_SUBJECTS = "CALLBACKID_ASSESSMENT_SUBJECTS";
    public static final String CALLBACKID_CONTACT_TEACHERS = "CALLBACKID_CONTACT_TEACHERS";
    public static final String CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS = "CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS";
    public static final String CALLBACKID_ONLINE_RESOURCES = "CALLBACKID_ONLINE_RESOURCES";
    public static final String CALLBACKID_DELETE_ABSENCE = "CALLBACKID_DELETE_ABSENCE";
    public static final String CALLBACKID_DINING = "CALLBACKID_DINING";
    public static final String CALLBACKID_FEES_INFO = "CALLBACKID_FEES_INFO";
    public static final String CALLBACKID_SAVING_PLANS = "CALLBACKID_SAVING_PLANS";
    public static final String CALLBACKID_TUTION_FEES = "CALLBACKID_TUTION_FEES";
    public static final String CALLBACKID_TUTION_FEES_DETAILS = "CALLBACKID_TUTION_FEES_DETAILS";
    public static final String CALLBACKID_TUTION_FEE_DETAILS_UPDATE = "CALLBACKID_TUTION_FEE_DETAILS_UPDATE";
    public static final String CALLBACKID_RE_ENROLMENT = "CALLBACKID_RE_ENROLMENT";
    public static final String CALLBACKID_ESHOP_ADD = "CALLBACKID_ESHOP_ADD";
    public static final String CALLBACKID_ESHOP_UPDATE_CART = "CALLBACKID_ESHOP_UPDATE_CART";
    public static final String CALLBACKID_ESHOP_DELETE_CART_ROW = "CALLBACKID_ESHOP_DELETE_CART_ROW";
    public static final String CALLBACKID_ESHOP_CLEAR_FOCUS = "CALLBACKID_ESHOP_CLEAR_FOCUS";
    public static final String CALLBACKID_ESHOP_ORDER_HISTORY = "CALLBACKID_ESHOP_ORDER_HISTORY";
    public static final String CALLBACKID_PLANNING = "CALLBACKID_PLANNING";
    public static final String CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT = "CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT";
    public static final String CALLBACKID_PROFILE_UPDATE_MULTI_CHOICE = "CALLBACKID_PROFILE_UPDATE_MULTI_CHOICE";
    public static final String CALLBACKID_PROFILE_UPLOAD_DOCS = "CALLBACKID_PROFILE_UPLOAD_DOCS";
    public static final String CALLBACKID_FILE_UPLOADED = "CALLBACKID_FILE_UPLOADED";
    public static final String CALLBACKID_GET_FILE_INFO = "CALLBACKID_GET_FILE_INFO";

    public static final String IMAGEPICKER_ACTION_DELETE = "IMAGEPICKER_ACTION_DELETE";
    public static final String QUIZ_ACTION_FILE_UPLOADED = "QUIZ_ACTION_FILE_UPLOADED";
    public static final String QUIZ_ACTION_DELETE = "QUIZ_ACTION_DELETE";

    // Dialog_OkCancel buttons
    public static final String DIALOG_KEY_YES = "DIALOG_KEY_YES";
    public static final String DIALOG_KEY_NO = "DIALOG_KEY_NO";
    public static final String DIALOG_KEY_OK = "DIALOG_KEY_OK";
    public static final String DIALOG_KEY_OK_LIMIT_VIDEO_SIZE = "DIALOG_KEY_OK_LIMIT_VIDEO_SIZE";
    public static final String DIALOG_KEY_BACK_SAVE = "DIALOG_KEY_BACK_SAVE";
    public static final String DIALOG_KEY_CART_CHECKOUT_AGREE = "DIALOG_KEY_CART_CHECKOUT_AGREE";
    public static final String DIALOG_KEY_QUIZ_SUBMIT_YES = "DIALOG_KEY_QUIZ_SUBMIT_YES";
    public static final String DIALOG_KEY_QUIZ_SUBMIT_NO = "DIALOG_KEY_QUIZ_SUBMIT_NO";
    public static final String DIALOG_KEY_SUMBIT_NO = "DIALOG_KEY_SUMBIT_NO";

    // ---------------------------------------------------------------------------------------------
    // Display texts
    // ---------------------------------------------------------------------------------------------
    public static final String MESSAGE_SIGNOUT = "Are you sure you want to sign out?";
    /**
     * These are Java strings, not Android string resources, so they show in English whatever the
     * device language is.
     */
    public static final String MESSAGES_SAVE_PROFILE = "Do you want to save the changes to the profile?";
    public static final String MESSAGES_CART_CHECKOUT = "Please review your order. Once paid, an order cannot be changed or cancelled. Do you agree to continue to payment?";
    public static final String IMAGEPICKER_MESSAGES_DELETE = "Are you sure you want to delete this file?";
    public static final String IMAGEPICKER_MESSAGES_WITHDRAW = "Are you sure you want to withdraw?";
    public static final String INTENT_TITLE_CART = "My Shopping Cart";
    public static final String TITLE_RE_ENROL = "Re-enrol";
    public static final String QUIZ_MESSAGES_SUBMIT = "Are you sure you want to submit the quiz? You cannot change your answers after submitting.";
    public static final String QUIZ_MESSAGES_SUBMIT_SUCCESS = "Quiz submitted successfully.";
    public static final String QUIZ_MESSAGES_TIMESUP = "Time is up. Your quiz has been submitted.";
    public static final String QUIZ_MESSAGES_SAVE_SUCCESS = "Quiz saved successfully.";
    public static final String QUIZ_MESSAGES_SAVE_ERROR = "Quiz could not be saved. Please try again.";
    public static final String QUIZ_MESSAGES_ONE_MIN_REMAINING = "One minute remaining.";

    // ---------------------------------------------------------------------------------------------
    // Server keywords
    // ---------------------------------------------------------------------------------------------
    // E-shop request actions
    public static final String ACTION_ESHOP_DATA = "ESHOP_DATA";
    /**
     * These are the action values of e-shop requests; each must match the server's keyword text
     * exactly.
     */
    public static final String ACTION_ESHOP_CART = "ESHOP_CART";
    public static final String ACTION_ESHOP_CREATE_ORDER = "ESHOP_CREATE_ORDER";
    public static final String ACTION_ESHOP_ORDER_HISTORY = "ESHOP_ORDER_HISTORY";

    // Quiz save actions
    public static final String ACTION_START = "START";
    /**
     * START, SAVE and SUBMIT are the actions of a quiz save request and must equal the server's
     * keywords.
     */
    public static final String ACTION_SAVE = "SAVE";
    public static final String ACTION_SUBMIT = "SUBMIT";

    // Quiz ActionCode, question TYPE and answer Result
    public static final String QUIZ_ACTION_VIEW = "VIEW";
    /**
     * QUIZ_ACTION_VIEW has the same text, VIEW, as PLANMODE_VIEW. They are separate constants for
     * separate server fields, so changing one leaves the other as it is.
     */
    public static final String QUIZ_ACTION_TAKE_TEST = "TAKE_TEST";
    public static final String QUIZ_ANSWER_TYPE_MCQS = "MCQS";
    public static final String QUIZ_ANSWER_TYPE_TRUE_FALSE = "TRUE_FALSE";
    public static final String QUIZ_ANSWER_TYPE_TEXT = "TEXT";
    public static final String QUIZ_QUESTION_NOTATTEMPTED = "NOTATTEMPTED";

    // Planning and news output keywords / row TYPE
    public static final String REQUESTKEYWORD_HOMEWORK = "HOMEWORK";
    /**
     * MEDIUMTERMPLAN_DESC begins with the text of MEDIUMTERMPLAN, so telling them apart needs a
     * whole-string match; a test on the start of the text would accept both.
     */
    public static final String REQUESTKEYWORD_IAP = "IAP";
    public static final String REQUESTKEYWORD_MEDIUMTERMPLAN = "MEDIUMTERMPLAN";
    public static final String REQUESTKEYWORD_MEDIUMTERMPLAN_DESC = "MEDIUMTERMPLAN_DESC";
    public static final String REQUESTKEYWORD_CURRICULUM = "CURRICULUM";
    public static final String REQUESTKEYWORD_NEWSTYPE_SCHOOL = "NEWSTYPE_SCHOOL";
    public static final String REQUESTKEYWORD_NEWSTYPE_YEAR_BOOK = "NEWSTYPE_YEAR_BOOK";

    // Row MODE / VTYPE and plan TYPE
    public static final String PLANMODE_VIEW = "VIEW";
    /**
     * PLANTYPE_SECONDARY is the plan TYPE of a secondary class, whose planning rows
     * AdapterHeader_Planning groups under subject headers.
     */
    public static final String PLANMODE_DOWNLOAD = "DOWNLOAD";
    public static final String PLANTYPE_SECONDARY = "SECONDARY";

    // Bus details row type
    public static final String BUS_DETAILS_TYPE_PICKUP = "PICKUP";
    /**
     * These are the row types of the bus details list, matched against the server's text.
     */
    public static final String BUS_DETAILS_TYPE_DROPOFF = "DROPOFF";

    // ---------------------------------------------------------------------------------------------
    // Bus tracker service
    // ---------------------------------------------------------------------------------------------
    private static final String BUS_TRACKER_API_KEY = "buskey";
    /**
     * Both values are private and reach callers only through the two getters below, so callers
     * depend on the methods rather than the fields.
     */
    private static final String BUS_TRACKER_PREFIX = "S";

    public static String getBusTrackerApiKey() {
        return BUS_TRACKER_API_KEY;
    }

    public static String getBusTrackerPrefix() {
        return BUS_TRACKER_PREFIX;
    }

    // ---------------------------------------------------------------------------------------------
    // Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * The schools of the login and forgot password spinners. Element 0 is the placeholder, with an
     * empty ID, that the spinners never report as a choice.
     */
    public static ArrayList<Response_IdDesc> getSchoolDropdownArray() {
        // A new list is built on every call, so a caller may change it freely. The positions are
        // fixed: 0 is the placeholder, 1 is SCHOOL_ID_RIS and 2 is SCHOOL_ID_SMS. Inserting a
        // school shifts every later index.
        ArrayList<Response_IdDesc> array = new ArrayList<>();
        array.add(getIdDesc("", "Select School"));
        array.add(getIdDesc(SCHOOL_ID_RIS, "Northfield Academy"));
        array.add(getIdDesc(SCHOOL_ID_SMS, "Lakeside Academy"));
        return array;
    }

    private static Response_IdDesc getIdDesc(String id, String desc) {
        // Only ID and DESC are filled in; every other field of Response_IdDesc keeps its default
        // value.
        Response_IdDesc item = new Response_IdDesc();
        item.ID = id;
        item.DESC = desc;
        return item;
    }

    /**
     * The login response saved at sign in. Never null: an empty object (null Token) when nobody
     * is signed in or the saved text cannot be read.
     */
    public static Response_LoginVLE getUserCredentials() {
        String json = PreferenceUtils.getStringPrefrences(PREF_KEY_USER_CREDENTIALS_JSON);
        Response_LoginVLE credentials = null;
        // TextUtils.isEmpty is true for both null and an empty string, so when nothing is saved
        // the parse is skipped and the empty object is returned.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Text that is not valid JSON for Response_LoginVLE throws JsonSyntaxException and
                // is treated as no credentials. The saved text itself is left unchanged.
                credentials = new Gson().fromJson(json, Response_LoginVLE.class);
            } catch (JsonSyntaxException e) {
                credentials = null;
            }
        }
        // A parse that yields null also ends here. The text is parsed afresh on each call, so the
        // returned object is always new and changing it does not change what is saved. For
        // example, with nothing saved the result is a new Response_LoginVLE whose Token is null.
        if (credentials == null) {
            credentials = new Response_LoginVLE();
        }
        return credentials;
    }

    /**
     * Values for the {{name}} placeholders in server URLs: sid = chosen student, id = login
     * token, cid = chosen school (the same names as the e-shop payment address).
     */
    public static Map<String, String> getMapForWebViewUrls() {
        // A new map with three entries is built on each call. For example, with
        // selected_student_id "42", a saved token "t1" and a saved school "RIS", the map holds
        // sid=42, id=t1 and cid=RIS. With nobody signed in, id is an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("sid", selected_student_id == null ? "" : selected_student_id);
        // The saved credentials are read and parsed again on every call, so any change to them
        // shows up at the very next call.
        String token = getUserCredentials().Token;
        map.put("id", token == null ? "" : token);
        // cid is stored exactly as PreferenceUtils returns it for the key; no value is substituted
        // here.
        map.put("cid", PreferenceUtils.getStringPrefrences(PREF_KEY_SCHOOL_SELECTED));
        return map;
    }
}
