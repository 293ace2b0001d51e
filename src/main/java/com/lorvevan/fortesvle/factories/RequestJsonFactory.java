/*
 * Builds the request model objects for each kind of call, with one populate method per call. Most
 * methods create an outer request and a separate user-data object, fill the user data with the
 * session token from preferences, the selected student id from a shared static field, and any
 * caller-supplied or fixed literal values, then attach it together with an AppDesc built from the
 * app's version details. Every value is read when the populate method runs, so a request reflects
 * the token and student selection current at that moment, and later changes leave already-built
 * objects untouched. The login, authentication and pickup requests skip the user-data wrapper, and
 * several quiz and e-shop requests carry no token. Instances hold only a Context, which is used
 * for version lookups, and getInstance makes a new instance on every call.
 */
package com.lorvevan.fortesvle.factories;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.models.request.absence.Request_DeleteAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_DeleteAbsence_UserData;
import com.lorvevan.fortesvle.models.request.absence.Request_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.request.absence.Request_GetAbsenceHistory_UserData;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPickupBy;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPlannedAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPlannedAbsence_UserData;
import com.lorvevan.fortesvle.models.request.absence.Request_SavePlannedAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_SubmitAbsence_UserData;
import com.lorvevan.fortesvle.models.request.addendum.Request_GetAddendum;
import com.lorvevan.fortesvle.models.request.addendum.Request_GetAddendum_UserData;
import com.lorvevan.fortesvle.models.request.addendum.Request_SaveAddendum;
import com.lorvevan.fortesvle.models.request.addendum.Request_SaveAddendum_UserData;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetAnnouncements;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetAnnouncements_UserData;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetClassAnnouncements;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetClassAnnouncements_UserData;
import com.lorvevan.fortesvle.models.request.assessments.Request_AssessmentSubjects;
import com.lorvevan.fortesvle.models.request.assessments.Request_AssessmentSubjects_UserData;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments_UserData;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments_YearGroup;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments_YearGroup_UserData;
import com.lorvevan.fortesvle.models.request.attachments.Request_DeleteAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_DeleteAttachments_UserData;
import com.lorvevan.fortesvle.models.request.attachments.Request_GetAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_GetAttachments_UserData;
import com.lorvevan.fortesvle.models.request.attachments.Request_SaveAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_SaveAttachments_UserData;
import com.lorvevan.fortesvle.models.request.attendance.Request_GetAttendance;
import com.lorvevan.fortesvle.models.request.attendance.Request_GetAttendance_UserData;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusAttendance;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusAttendance_UserData;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusDetails;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusDetails_UserData;
import com.lorvevan.fortesvle.models.request.class_announcements.Request_GetAllPlanning;
import com.lorvevan.fortesvle.models.request.class_announcements.Request_GetAllPlanning_UserData;
import com.lorvevan.fortesvle.models.request.common.AppDesc;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_GetContactAdmissionTo;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_GetContactAdmissionTo_UserData;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveContactAdmission;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveContactAdmission_UserData;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveFollowUp;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveFollowUp_UserData;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_EmailTeacher;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_EmailTeacher_UserData;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_GetTeachers;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_GetTeachers_UserData;
import com.lorvevan.fortesvle.models.request.curriculum.Request_GetCurriculum;
import com.lorvevan.fortesvle.models.request.curriculum.Request_GetCurriculum_UserData;
import com.lorvevan.fortesvle.models.request.dashboard.Request_GetDashboardInfo;
import com.lorvevan.fortesvle.models.request.dashboard.Request_GetDashboardInfo_UserData;
import com.lorvevan.fortesvle.models.request.dining.Request_GetDining;
import com.lorvevan.fortesvle.models.request.dining.Request_GetDining_UserData;
import com.lorvevan.fortesvle.models.request.eshop.Request_CreateEShopOrder;
import com.lorvevan.fortesvle.models.request.eshop.Request_CreateEShopOrder_UserData;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopCart;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopCart_UserData;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopData;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopData_UserData;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopOrderHistory;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopOrderHistory_UserData;
import com.lorvevan.fortesvle.models.request.fees_info.Request_GetFeesInfo;
import com.lorvevan.fortesvle.models.request.fees_info.Request_GetFeesInfo_UserData;
import com.lorvevan.fortesvle.models.request.gcm.Request_GetPendingMessages;
import com.lorvevan.fortesvle.models.request.gcm.Request_GetPendingMessages_UserData;
import com.lorvevan.fortesvle.models.request.gcm.Request_RegisterDevice;
import com.lorvevan.fortesvle.models.request.gcm.Request_RegisterDevice_UserData;
import com.lorvevan.fortesvle.models.request.gcm.Request_SendNotificationResponse;
import com.lorvevan.fortesvle.models.request.gcm.Request_SendNotificationResponse_UserData;
import com.lorvevan.fortesvle.models.request.house_points.Request_GetHousePoints;
import com.lorvevan.fortesvle.models.request.house_points.Request_GetHousePoints_UserData;
import com.lorvevan.fortesvle.models.request.login.Request_LoginVLE;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessages;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessagesBody;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessagesBody_UserData;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessages_UserData;
import com.lorvevan.fortesvle.models.request.nischint.Request_AuthenticateNischint;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_GetNotificationsLog;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_GetNotificationsLog_UserData;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_MarkNotificationsRead;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_MarkNotificationsRead_UserData;
import com.lorvevan.fortesvle.models.request.parent_testimonials.Request_SaveParentTestimonials;
import com.lorvevan.fortesvle.models.request.parent_testimonials.Request_SaveParentTestimonials_UserData;
import com.lorvevan.fortesvle.models.request.password.Request_ChangePassword;
import com.lorvevan.fortesvle.models.request.password.Request_ChangePassword_UserData;
import com.lorvevan.fortesvle.models.request.password.Request_ForgotPassword;
import com.lorvevan.fortesvle.models.request.password.Request_ForgotPassword_UserData;
import com.lorvevan.fortesvle.models.request.planning.Request_GetPlanning;
import com.lorvevan.fortesvle.models.request.planning.Request_GetPlanning_UserData;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizDropDown;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizDropDown_UserData;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizWizard;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizWizard_UserData;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizzes;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizzes_UserData;
import com.lorvevan.fortesvle.models.request.quiz.Request_SaveQuiz;
import com.lorvevan.fortesvle.models.request.quiz.Request_SaveQuiz_UserData;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolment;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolmentStatus;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolmentStatus_UserData;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolment_UserData;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_SaveReEnrolment;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_SaveReEnrolment_UserData;
import com.lorvevan.fortesvle.models.request.registeration_info.Request_GetRegistrationInfo;
import com.lorvevan.fortesvle.models.request.registeration_info.Request_GetRegistrationInfo_UserData;
import com.lorvevan.fortesvle.models.request.report_problem.Request_ReportProblem;
import com.lorvevan.fortesvle.models.request.report_problem.Request_ReportProblem_UserData;
import com.lorvevan.fortesvle.models.request.resources.Request_GetAssessmentReports;
import com.lorvevan.fortesvle.models.request.resources.Request_GetAssessmentReports_UserData;
import com.lorvevan.fortesvle.models.request.resources.Request_GetCoreResources;
import com.lorvevan.fortesvle.models.request.resources.Request_GetCoreResources_UserData;
import com.lorvevan.fortesvle.models.request.resources.Request_GetEbooks;
import com.lorvevan.fortesvle.models.request.resources.Request_GetEbooks_UserData;
import com.lorvevan.fortesvle.models.request.resources.Request_GetOnlineResources;
import com.lorvevan.fortesvle.models.request.resources.Request_GetOnlineResources_UserData;
import com.lorvevan.fortesvle.models.request.saving_plans.Request_GetSavingPlans;
import com.lorvevan.fortesvle.models.request.saving_plans.Request_GetSavingPlans_UserData;
import com.lorvevan.fortesvle.models.request.school_forms.Request_GetSchoolForms;
import com.lorvevan.fortesvle.models.request.school_forms.Request_GetSchoolForms_UserData;
import com.lorvevan.fortesvle.models.request.star_students.Request_GetStarStudents;
import com.lorvevan.fortesvle.models.request.star_students.Request_GetStarStudents_UserData;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetStudentProfile;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetStudentProfile_UserData;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetUploadDocs;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetUploadDocs_UserData;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveProfile;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveProfile_UserData;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableForWeek;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableForWeek_UserData;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableSource;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableSource_UserData;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableWeeks;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableWeeks_UserData;
import com.lorvevan.fortesvle.models.request.transport.Request_GetTransportArea;
import com.lorvevan.fortesvle.models.request.transport.Request_GetTransportArea_UserData;
import com.lorvevan.fortesvle.models.request.transport.Request_SaveTransportInfo;
import com.lorvevan.fortesvle.models.request.transport.Request_SaveTransportInfo_UserData;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFee;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFeeDetail;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFeeDetail_UserData;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFee_UserData;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReports;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReportsDropdown;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReportsDropdown_UserData;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReports_UserData;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;

/**
 * Apart from the Context, the factory keeps no state between calls, and each populate method
 * returns a newly created object graph. A caller can therefore change fields on a returned request
 * without affecting requests built earlier or later from the same or another factory.
 */
public class RequestJsonFactory {

	/**
	 * Both are static and non-final, so a single value is shared by every instance and by all code
	 * that reads them. Assigning either one changes it for everyone; they are kept as plain
	 * strings, not as a boolean.
	 */
	public static String DESC = "Transaction was successful";
	public static String SUCCESS = "true";
	private FragmentActivity mActivity = null;
	/**
	 * Supplies the version name and version code that getAppDesc reads. It is the only instance
	 * field that the populate methods touch, indirectly, through getAppDesc.
	 */
	private Context context = null;

	/**
	 * The constructor is private, so factories can only be obtained through getInstance, which
	 * stores whatever Context the caller passes.
	 */
	private RequestJsonFactory(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new factory on every call instead of a cached one, so each caller's factory holds
	 * the Context that caller passed. Nothing here keeps a reference to the factory, so the
	 * Context stays reachable only while the caller keeps the returned object.
	 */
	public static RequestJsonFactory getInstance(Context context) {
		return new RequestJsonFactory(context);
	}


	/**
	 * Creates a new AppDesc on each call, so no two requests share one, and the school type
	 * reflects the preference value at the moment the request is built. The name is a fixed
	 * literal, the version name and code come from the Context, and app_id and app_type come from
	 * AppConstants.
	 */
	public AppDesc getAppDesc() {
		AppDesc obj_appdesc = new AppDesc();
		obj_appdesc.name = "Android VLE app";
		obj_appdesc.version = Utils.getAppVersion(context);
		// Formatting the integer version code with Locale.ROOT keeps its digits ASCII whatever the
		// device locale. A version code of 57 always becomes "57", while a locale with its own
		// digit set could otherwise render the number with different characters.
		obj_appdesc.build_number = String.format(Locale.ROOT, "%d", Utils.getAppVersionCode(context));
		obj_appdesc.app_id = AppConstants.APP_ID;
		// Read from the selected-school preference on every call, so a change of school shows up
		// in the next request built without creating a new factory.
		obj_appdesc.type = PreferenceUtils
				.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
		obj_appdesc.app_type = AppConstants.APP_TYPE;

		return obj_appdesc;
	}

	/**
	 * Reads the stored token from preferences on each call instead of caching it. A request built
	 * after a new login therefore carries the new token, even when it comes from a factory created
	 * before that login.
	 */
	public String getToken() {
		return PreferenceUtils
				.getStringPrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN);
	}

	/**
	 * Returns the static selection held in AppConstants, read at call time. Changing the selected
	 * student before building a request changes which student the request names, but requests
	 * already built keep the id they were given.
	 */
	public String getStudentId() {
		return AppConstants.selected_student_id;
	}



	/**
	 * Copies the four credentials exactly as given and adds a fixed dtype literal. Unlike most
	 * requests, it has no user_data wrapper, token or app_desc, so building it does not rely on
	 * any stored session or preference.
	 */
	public Request_LoginVLE populateLoginVLE(String _username, String _password,
											 String _companyid, String _isadmin) {

		Request_LoginVLE obj_request = new Request_LoginVLE();

		obj_request.username = _username;
		obj_request.password = _password;
		obj_request.companyid = _companyid;
		obj_request.isadmin = _isadmin;
		// dtype is hard-coded, so every login request built here sends the same value no matter
		// which caller builds it.
		obj_request.dtype = "M";

		return obj_request;
	}

	/**
	 * Carries only the token, read directly from preferences under the same key getToken uses,
	 * plus the app description. It has no student id, so the request does not change when the
	 * selected student changes.
	 */
	public Request_GetDashboardInfo populateGetDashboardInfo() {

		Request_GetDashboardInfo obj_request = new Request_GetDashboardInfo();
		Request_GetDashboardInfo_UserData userdata = new Request_GetDashboardInfo_UserData();

		userdata.token_id = PreferenceUtils
				.getStringPrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN);
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();
		return obj_request;
	}

	/**
	 * Identifies the account by the email and school the caller passes, with no token or student
	 * id. It can be built while no one is signed in.
	 */
	public Request_ForgotPassword populateForgotPassword(String email_id, String school) {

		Request_ForgotPassword obj_request = new Request_ForgotPassword();
		Request_ForgotPassword_UserData userdata = new Request_ForgotPassword_UserData();

		userdata.email = email_id;
		userdata.school = school;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Sends the current token together with the old and new passwords, copied unchanged. No
	 * student id is set, because the request is about the signed-in account rather than a student.
	 */
	public Request_ChangePassword populateChangePassword(String password, String new_password) {

		Request_ChangePassword obj_request = new Request_ChangePassword();
		Request_ChangePassword_UserData userdata = new Request_ChangePassword_UserData();

		userdata.token_id = getToken();
		userdata.Password = password;
		userdata.NewPassword = new_password;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The output selector comes from the caller, whereas most other fetches here hard-code theirs.
	 * One builder can therefore serve several planning views.
	 */
	public Request_GetPlanning populateGetPlanning(String output) {

		Request_GetPlanning obj_request = new Request_GetPlanning();
		Request_GetPlanning_UserData userdata = new Request_GetPlanning_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = output;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The page number is passed through as a string with no parsing or range check. A value such
	 * as "2" reaches the request exactly as given, and so would an empty or non-numeric string.
	 */
	public Request_GetMessages populateGetMessages(String page_no) {

		Request_GetMessages obj_request = new Request_GetMessages();
		Request_GetMessages_UserData userdata = new Request_GetMessages_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.page_no = page_no;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * A message body is identified by the body id and campaign reference id; no student id is set.
	 * Both ids are copied unchanged, so the caller must supply the pair taken from the message
	 * list.
	 */
	public Request_GetMessagesBody populateGetMessagesBody(String body_id, String campaign_refid) {

		Request_GetMessagesBody obj_request = new Request_GetMessagesBody();
		Request_GetMessagesBody_UserData userdata = new Request_GetMessagesBody_UserData();

		userdata.body_id = body_id;
		userdata.campaign_refid = campaign_refid;
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Mixes the student from the shared selection with a user id the caller supplies, so the saved
	 * follow-up names both. The enquiry and follow-up ids, subject and remarks are copied as
	 * given.
	 */
	public Request_SaveFollowUp populateSaveFollowUp(String enquiry_id, String follow_up_id,
													 String subject, String remarks, String user_id) {

		Request_SaveFollowUp obj_request = new Request_SaveFollowUp();
		Request_SaveFollowUp_UserData userdata = new Request_SaveFollowUp_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.user_id = user_id;
		userdata.enquiry_id = enquiry_id;
		userdata.follow_up_id = follow_up_id;
		userdata.subject = subject;
		userdata.remarks = remarks;
		// Here app_desc is assigned before user_data. The order has no effect, because both are
		// plain field assignments on newly created objects.
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The output selector is fixed to "ALL", so callers cannot narrow the attendance fetch through
	 * this builder.
	 */
	public Request_GetAttendance populateGetAttendance() {

		Request_GetAttendance obj_request = new Request_GetAttendance();
		Request_GetAttendance_UserData userdata = new Request_GetAttendance_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "ALL";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student, the token and the app description; no selector or filter
	 * is set.
	 */
	public Request_GetHousePoints populateGetHousePoints() {

		Request_GetHousePoints obj_request = new Request_GetHousePoints();
		Request_GetHousePoints_UserData userdata = new Request_GetHousePoints_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Same shape as the core-resource, online-resource and assessment-report builders that follow.
	 * Only the fixed output literal differs among the four, so adding a new resource category
	 * means copying one of them with a new literal.
	 */
	public Request_GetEbooks populateGetEbooks() {

		Request_GetEbooks obj_request = new Request_GetEbooks();
		Request_GetEbooks_UserData userdata = new Request_GetEbooks_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "EBOOK";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Differs from the ebook request only in its output literal and its model types.
	 */
	public Request_GetCoreResources populateGetCoreResources() {

		Request_GetCoreResources obj_request = new Request_GetCoreResources();
		Request_GetCoreResources_UserData userdata = new Request_GetCoreResources_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "RES";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Differs from the ebook and core-resource requests only in its output literal and model
	 * types.
	 */
	public Request_GetOnlineResources populateGetOnlineResources() {

		Request_GetOnlineResources obj_request = new Request_GetOnlineResources();
		Request_GetOnlineResources_UserData userdata = new Request_GetOnlineResources_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "SUG";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Despite the method name, this builds an assessment-report request with a fixed output
	 * literal. It is separate from populateAssessments further down, which takes a subject code
	 * and year group.
	 */
	public Request_GetAssessmentReports populateGetAssessments() {

		Request_GetAssessmentReports obj_request = new Request_GetAssessmentReports();
		Request_GetAssessmentReports_UserData userdata = new Request_GetAssessmentReports_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "ASS";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries no year or filter, just the student and token. Its result is presumably what
	 * supplies the values later passed to populateGetVleReports.
	 */
	public Request_GetVleReportsDropdown populateGetVleReportsDropdown() {

		Request_GetVleReportsDropdown obj_request = new Request_GetVleReportsDropdown();
		Request_GetVleReportsDropdown_UserData userdata = new Request_GetVleReportsDropdown_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The academic year is passed through as given, with no format check, alongside the selected
	 * student and token.
	 */
	public Request_GetVleReports populateGetVleReports(String academic_year) {

		Request_GetVleReports obj_request = new Request_GetVleReports();
		Request_GetVleReports_UserData userdata = new Request_GetVleReports_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.academic_year = academic_year;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Lets the caller choose the output selector. Passing "ALL" builds the same content as
	 * populateGetSchoolAnnouncements.
	 */
	public Request_GetAnnouncements populateAnnouncements(String output) {

		Request_GetAnnouncements obj_request = new Request_GetAnnouncements();
		Request_GetAnnouncements_UserData userdata = new Request_GetAnnouncements_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = output;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Identical to populateAnnouncements called with "ALL", returning the same request type with
	 * the selector fixed.
	 */
	public Request_GetAnnouncements populateGetSchoolAnnouncements() {

		Request_GetAnnouncements obj_request = new Request_GetAnnouncements();
		Request_GetAnnouncements_UserData userdata = new Request_GetAnnouncements_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "ALL";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Takes the student id as a parameter instead of reading the shared selection. The caller can
	 * therefore fetch class announcements for a student other than the one currently selected.
	 */
	public Request_GetClassAnnouncements populateGetClassAnnouncements(String student_id)
	{
		Request_GetClassAnnouncements obj_request = new Request_GetClassAnnouncements();
		Request_GetClassAnnouncements_UserData userdata = new Request_GetClassAnnouncements_UserData();

		userdata.student_id = student_id;
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fills an all-planning request with the selected student, the token and a fixed output
	 * literal; nothing comes from the caller.
	 */
	public Request_GetAllPlanning populateGetAllPlanning() {

		Request_GetAllPlanning obj_request = new Request_GetAllPlanning();
		Request_GetAllPlanning_UserData userdata = new Request_GetAllPlanning_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "CA-ANN";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token.
	 */
	public Request_GetStarStudents populateGetStarStudents() {

		Request_GetStarStudents obj_request = new Request_GetStarStudents();
		Request_GetStarStudents_UserData userdata = new Request_GetStarStudents_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token, with no output selector.
	 */
	public Request_GetRegistrationInfo populateGetRegistrationInfo() {

		Request_GetRegistrationInfo obj_request = new Request_GetRegistrationInfo();
		Request_GetRegistrationInfo_UserData userdata = new Request_GetRegistrationInfo_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries the selected student and token with no selector. The weeks and per-week requests
	 * below add their own fields.
	 */
	public Request_GetTimeTableSource populateGetTimeTableSource() {

		Request_GetTimeTableSource obj_request = new Request_GetTimeTableSource();
		Request_GetTimeTableSource_UserData userdata = new Request_GetTimeTableSource_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "TT"; the chosen week is not included here.
	 */
	public Request_GetTimeTableWeeks populateGetTimeTableWeeks() {

		Request_GetTimeTableWeeks obj_request = new Request_GetTimeTableWeeks();
		Request_GetTimeTableWeeks_UserData userdata = new Request_GetTimeTableWeeks_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "TT";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The start date of the week is copied as given, with no format check. The caller must use the
	 * same date format the weeks request returns.
	 */
	public Request_GetTimeTableForWeek populateGetTimeTableForWeek(String from_date) {

		Request_GetTimeTableForWeek obj_request = new Request_GetTimeTableForWeek();
		Request_GetTimeTableForWeek_UserData userdata = new Request_GetTimeTableForWeek_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.from_date = from_date;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "SF", with no caller input beyond the shared student and token.
	 */
	public Request_GetSchoolForms populateGetSchoolForms() {

		Request_GetSchoolForms obj_request = new Request_GetSchoolForms();
		Request_GetSchoolForms_UserData userdata = new Request_GetSchoolForms_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "SF";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Combines the user's issue text with device details collected at build time, and sets fixed
	 * type and action literals that mark the request as a save.
	 */
	public Request_ReportProblem populateReportProblem(String issue) {

		Request_ReportProblem obj_request = new Request_ReportProblem();
		Request_ReportProblem_UserData userdata = new Request_ReportProblem_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		// Built by concatenation. If getOSInfo returns "A" and getPhoneInfo returns "B", os_info
		// becomes "A ; Screen: B". The phone info uses the global app context from Utils rather
		// than the factory's own Context.
		userdata.os_info = Utils.getOSInfo() + " ; Screen: " +  Utils.getPhoneInfo(Utils.getAppContext());
		// Build.MODEL is read from the device at build time and given a fixed label prefix, so a
		// model "X" is sent as "Device Model: X".
		userdata.device_model = "Device Model: " +  Build.MODEL;
		userdata.issue = issue;
		userdata.type = "RP";
		userdata.action = "SAVE";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "DATA", which this builder uses for fetching the
	 * planned-absence form data.
	 */
	public Request_GetPlannedAbsence populateGetPlannedAbsence() {

		Request_GetPlannedAbsence obj_request = new Request_GetPlannedAbsence();
		Request_GetPlannedAbsence_UserData userdata = new Request_GetPlannedAbsence_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "DATA";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "ALL" for the history fetch, with no paging or date range.
	 */
	public Request_GetAbsenceHistory populateGetAbsenceHistory() {

		Request_GetAbsenceHistory obj_request = new Request_GetAbsenceHistory();
		Request_GetAbsenceHistory_UserData userdata = new Request_GetAbsenceHistory_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "ALL";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The absence details travel in the caller-built xml_input string, copied unchanged. The
	 * output literal "SAVE" is what distinguishes this request from the fetch and delete requests
	 * for absences.
	 */
	public Request_SavePlannedAbsence populateSubmitAbsence(String xml_input) {

		Request_SavePlannedAbsence obj_request = new Request_SavePlannedAbsence();
		Request_SubmitAbsence_UserData userdata = new Request_SubmitAbsence_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.xml_input = xml_input;
		userdata.output = "SAVE";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The caller supplies the detail id and a type value, both copied as given. The output literal
	 * "DELETE" marks the operation.
	 */
	public Request_DeleteAbsence populateDeleteAbsence(String detail_id, String type) {

		Request_DeleteAbsence obj_request = new Request_DeleteAbsence();
		Request_DeleteAbsence_UserData userdata = new Request_DeleteAbsence_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.detail_id = detail_id;
		userdata.type = type;
		userdata.output = "DELETE";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Sets the token directly on the request object, with no user_data wrapper and no student id,
	 * alongside the app description.
	 */
	public Request_GetPickupBy populateGetPickupBy() {

		Request_GetPickupBy obj_request = new Request_GetPickupBy();

		obj_request.token_id = getToken();
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "CUR"; there is no caller input.
	 */
	public Request_GetCurriculum populateGetCurriculum() {

		Request_GetCurriculum obj_request = new Request_GetCurriculum();
		Request_GetCurriculum_UserData userdata = new Request_GetCurriculum_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "CUR";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token. The month-level attendance request below
	 * adds the period.
	 */
	public Request_GetBusDetails populateGetBusDetails() {

		Request_GetBusDetails obj_request = new Request_GetBusDetails();
		Request_GetBusDetails_UserData userdata = new Request_GetBusDetails_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The month and academic year are copied as strings with no validation, so their format must
	 * match what the receiver of the request accepts.
	 */
	public Request_GetBusAttendance populateGetBusAttendance(String month, String academic_year) {

		Request_GetBusAttendance obj_request = new Request_GetBusAttendance();
		Request_GetBusAttendance_UserData userdata = new Request_GetBusAttendance_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.month = month;
		userdata.academic_year = academic_year;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token.
	 */
	public Request_GetAddendum populateGetAddendum() {

		Request_GetAddendum obj_request = new Request_GetAddendum();
		Request_GetAddendum_UserData userdata = new Request_GetAddendum_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Only the student and token are filled in here. Any addendum content fields on the user-data
	 * type are left at their defaults unless the caller sets them on the returned object.
	 */
	public Request_SaveAddendum populateSaveAddendum() {

		Request_SaveAddendum obj_request = new Request_SaveAddendum();
		Request_SaveAddendum_UserData userdata = new Request_SaveAddendum_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Fixes the output selector to "ALL" for the full profile fetch.
	 */
	public Request_GetStudentProfile populateGetStudentProfile() {

		Request_GetStudentProfile obj_request = new Request_GetStudentProfile();
		Request_GetStudentProfile_UserData userdata = new Request_GetStudentProfile_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "ALL";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Same shape as the profile fetch, with the output literal "FILE" instead of "ALL".
	 */
	public Request_GetUploadDocs populateGetUploadDocs() {

		Request_GetUploadDocs obj_request = new Request_GetUploadDocs();
		Request_GetUploadDocs_UserData userdata = new Request_GetUploadDocs_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "FILE";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The caller's JSON string goes unchanged into the user-data field named xml_input. The output
	 * literal "SAVE" marks the request as a write.
	 */
	public Request_SaveProfile populateSaveStudentProfile(String json_input) {

		Request_SaveProfile obj_request = new Request_SaveProfile();
		Request_SaveProfile_UserData userdata = new Request_SaveProfile_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.xml_input = json_input;
		userdata.output = "SAVE";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Uses fixed action and type literals to ask for admission contacts for the selected student.
	 */
	public Request_GetContactAdmissionTo populateGetContactAdmissionTo() {

		Request_GetContactAdmissionTo obj_request = new Request_GetContactAdmissionTo();
		Request_GetContactAdmissionTo_UserData userdata = new Request_GetContactAdmissionTo_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.action = "GET_CONTACT";
		userdata.type = "M";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Parameters are placed by position: student_id goes to student_id, admission_to to
	 * teacher_id, message to body and subject to Subject. The fixed action "SAVE" and type "SD"
	 * complete the request. The student comes from the caller, not from the shared selection.
	 */
	public Request_SaveContactAdmission populateSaveContactAdmission(String student_id, String admission_to, String message, String subject) {

		Request_SaveContactAdmission obj_request = new Request_SaveContactAdmission();
		Request_SaveContactAdmission_UserData userdata = new Request_SaveContactAdmission_UserData();

		userdata.student_id = student_id;
		userdata.token_id = getToken();
		userdata.teacher_id = admission_to;
		userdata.body = message;
		userdata.Subject = subject;
		userdata.action = "SAVE";
		userdata.type = "SD";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token.
	 */
	public Request_GetReEnrolment populateGetReEnrolment() {

		Request_GetReEnrolment obj_request = new Request_GetReEnrolment();
		Request_GetReEnrolment_UserData userdata = new Request_GetReEnrolment_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token, like the re-enrolment fetch above, but with
	 * its own model types.
	 */
	public Request_GetReEnrolmentStatus populateGetReEnrolmentStatus() {

		Request_GetReEnrolmentStatus obj_request = new Request_GetReEnrolmentStatus();
		Request_GetReEnrolmentStatus_UserData userdata = new Request_GetReEnrolmentStatus_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Copies the app id, status, reason, sub-reason and remarks unchanged, and sets source to the
	 * fixed literal "W".
	 */
	public Request_SaveReEnrolment populateSaveReEnrolment(String app_id, String selected_status, String reason, String sub_reason, String remarks) {

		Request_SaveReEnrolment obj_request = new Request_SaveReEnrolment();
		Request_SaveReEnrolment_UserData userdata = new Request_SaveReEnrolment_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.app_id = app_id;
		userdata.status = selected_status;
		userdata.reason = reason;
		userdata.subReason = sub_reason;
		userdata.remarks = remarks;
		userdata.source = "W";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Takes the student id from the caller and sets fixed action and type literals for the teacher
	 * lookup.
	 */
	public Request_GetTeachers populateGetTeachers(String student_id) {

		Request_GetTeachers obj_request = new Request_GetTeachers();
		Request_GetTeachers_UserData userdata = new Request_GetTeachers_UserData();

		userdata.student_id = student_id;
		userdata.token_id = getToken();
		userdata.action = "GET_TEACHER";
		userdata.type = "M";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The student, teacher, subject and body all come from the caller. The type "PTC" and action
	 * "SAVE" are fixed, so this builder can only produce this one kind of message.
	 */
	public Request_EmailTeacher populateEmailTeacher(String student_id, String teacher_id, String subject, String body) {

		Request_EmailTeacher obj_request = new Request_EmailTeacher();
		Request_EmailTeacher_UserData userdata = new Request_EmailTeacher_UserData();

		userdata.student_id = student_id;
		userdata.token_id = getToken();
		userdata.teacher_id = teacher_id;
		userdata.Subject = subject;
		userdata.body = body;
		userdata.type = "PTC";
		userdata.action = "SAVE";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Adds the fixed source literal "W" to the selected student and the token.
	 */
	public Request_GetSavingPlans populateGetSavingPlans() {

		Request_GetSavingPlans obj_request = new Request_GetSavingPlans();
		Request_GetSavingPlans_UserData userdata = new Request_GetSavingPlans_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.source = "W";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token.
	 */
	public Request_GetDining populateGetDining() {

		Request_GetDining obj_request = new Request_GetDining();
		Request_GetDining_UserData userdata = new Request_GetDining_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Sets is_read_only to the string "1" on every request, so callers cannot ask for anything
	 * other than that value through this builder.
	 */
	public Request_GetFeesInfo populateGetFeesInfo() {

		Request_GetFeesInfo obj_request = new Request_GetFeesInfo();
		Request_GetFeesInfo_UserData userdata = new Request_GetFeesInfo_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.is_read_only = "1";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes three selectors, isEmp "0", output "ALL" and type "L", so each tuition-fee list
	 * request built here is the same apart from the student and token.
	 */
	public Request_GetTuitionFee populateGetTuitionFee() {

		Request_GetTuitionFee obj_request = new Request_GetTuitionFee();
		Request_GetTuitionFee_UserData userdata = new Request_GetTuitionFee_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.isEmp = "0";
		userdata.output = "ALL";
		userdata.type = "L";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The fee type and term come from the caller; the fixed type literal "D" is what separates
	 * this detail request from the list request above.
	 */
	public Request_GetTuitionFeeDetail populateGetTuitionFeeDetail(String fee_type, String term) {

		Request_GetTuitionFeeDetail obj_request = new Request_GetTuitionFeeDetail();
		Request_GetTuitionFeeDetail_UserData userdata = new Request_GetTuitionFeeDetail_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.fee_type = fee_type;
		userdata.term = term;
		userdata.type = "D";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Subject and body come from the caller, while the action "SAVE" and type "PT" are fixed. It
	 * follows the same pattern as the teacher email, but uses the selected student.
	 */
	public Request_SaveParentTestimonials populateSaveParentTestimonials(String subject, String body) {

		Request_SaveParentTestimonials obj_request = new Request_SaveParentTestimonials();
		Request_SaveParentTestimonials_UserData userdata = new Request_SaveParentTestimonials_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.Subject = subject;
		userdata.body = body;
		userdata.action = "SAVE";
		userdata.type = "PT";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Fixes the output selector to "DATA" for the transport-area fetch.
	 */
	public Request_GetTransportArea populateGetTransportArea() {

		Request_GetTransportArea obj_request = new Request_GetTransportArea();
		Request_GetTransportArea_UserData userdata = new Request_GetTransportArea_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.output = "DATA";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The caller's input string is copied unchanged into xml_input, and the output literal "SAVE"
	 * marks the request as a write.
	 */
	public Request_SaveTransportInfo populateSaveTransportInfo(String input_xml) {

		Request_SaveTransportInfo obj_request = new Request_SaveTransportInfo();
		Request_SaveTransportInfo_UserData userdata = new Request_SaveTransportInfo_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.xml_input = input_xml;
		userdata.output = "SAVE";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Holds the auth key, email and OS string as given. It has no token, student id, user_data
	 * wrapper or app description.
	 */
	public Request_AuthenticateNischint populateAuthenticateNischint(String auth_key, String email, String os) {

		Request_AuthenticateNischint obj_request = new Request_AuthenticateNischint();

		obj_request.auth_key = auth_key;
		obj_request.email = email;
		obj_request.os = os;

		return obj_request;
	}

	/**
	 * The notification type comes from the caller, while the output literal "NOTIFICATION_LOG" is
	 * fixed.
	 */
	public Request_GetNotificationsLog populateGetNotificationsLog(String type) {

		Request_GetNotificationsLog obj_request = new Request_GetNotificationsLog();
		Request_GetNotificationsLog_UserData userdata = new Request_GetNotificationsLog_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.type = type;
		userdata.output = "NOTIFICATION_LOG";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The selected message ids arrive as one string and are copied unchanged. Any separator format
	 * is decided by the caller.
	 */
	public Request_MarkNotificationsRead populateMarkNotificationsRead(String msg_id_selected) {

		Request_MarkNotificationsRead obj_request = new Request_MarkNotificationsRead();
		Request_MarkNotificationsRead_UserData userdata = new Request_MarkNotificationsRead_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.msg_ids = msg_id_selected;
		userdata.output = "NOTIFICATION_MARK";
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Registration, reference and mobile ids, the status and the type are copied as given,
	 * alongside the selected student and token.
	 */
	public Request_RegisterDevice populateRegisterDevice(String imei_number, String reg_id, String ref_id, String mobile_id, String status, String type) {

		Request_RegisterDevice obj_request = new Request_RegisterDevice();
		Request_RegisterDevice_UserData userdata = new Request_RegisterDevice_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.reg_id = reg_id;
		userdata.ref_id = ref_id;
		userdata.mobile_id = mobile_id;
		userdata.status = status;
		userdata.type = type;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Reports the result of a received command. The command id, response text, registration id,
	 * execution flag and login id are copied unchanged; the type reuses the app type constant and
	 * the output literal is fixed.
	 */
	public Request_SendNotificationResponse populateCommandResponse(String command_id, String command_response, String reg_id, int is_executed, String login_id) {

		Request_SendNotificationResponse obj_request = new Request_SendNotificationResponse();
		Request_SendNotificationResponse_UserData userdata = new Request_SendNotificationResponse_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.login_id = login_id;
		userdata.reg_id = reg_id;
		userdata.command_id = command_id;
		userdata.command_response = command_response;
		// is_executed is the only int field set in this class, and it is passed through with no
		// range check.
		userdata.is_executed = is_executed;
		// This is the same constant that getAppDesc puts in app_type, so both parts of the request
		// name the same app type.
		userdata.type = AppConstants.APP_TYPE;
		userdata.output = "NOTIFICATION_SEND_RESPONSE";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The mobile id comes from the caller and the output literal "PENDING_MSG" is fixed.
	 */
	public Request_GetPendingMessages populateGetPendingMessages(String mobile_id) {

		Request_GetPendingMessages obj_request = new Request_GetPendingMessages();
		Request_GetPendingMessages_UserData userdata = new Request_GetPendingMessages_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.mobile_id = mobile_id;
		userdata.output = "PENDING_MSG";
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Carries only the selected student and the token. Its result feeds the year-group request
	 * below through the subject code.
	 */
	public Request_AssessmentSubjects populateGetAssessmentsSubjects() {

		Request_AssessmentSubjects obj_request = new Request_AssessmentSubjects();
		Request_AssessmentSubjects_UserData userdata = new Request_AssessmentSubjects_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The subject code is copied into ref_id unchanged.
	 */
	public Request_Assessments_YearGroup populateAssessmentsYearGroup(String subcode) {

		Request_Assessments_YearGroup obj_request = new Request_Assessments_YearGroup();
		Request_Assessments_YearGroup_UserData userdata = new Request_Assessments_YearGroup_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.ref_id = subcode;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Sends the subject code as ref_id together with the year group, matching the pair of values
	 * the year-group request works with.
	 */
	public Request_Assessments populateAssessments(String subcode, String year_group) {

		Request_Assessments obj_request = new Request_Assessments();
		Request_Assessments_UserData userdata = new Request_Assessments_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.ref_id = subcode;
		userdata.year_group = year_group;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Sets only the selected student and the caller's xml_input, with no token.
	 */
	public Request_GetQuizzes populateGetQuiz(String id, String xml_input) {

		Request_GetQuizzes obj_request = new Request_GetQuizzes();
		Request_GetQuizzes_UserData userdata = new Request_GetQuizzes_UserData();

		userdata.student_id = getStudentId();
		userdata.xml_input = xml_input;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Has the same shape as populateGetQuiz, with the selected student and xml_input, no token,
	 * but different model types.
	 */
	public Request_GetQuizDropDown populateGetQuizDropDown(String id, String xml_input) {

		Request_GetQuizDropDown obj_request = new Request_GetQuizDropDown();
		Request_GetQuizDropDown_UserData userdata = new Request_GetQuizDropDown_UserData();

		userdata.student_id = getStudentId();
		userdata.xml_input = xml_input;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * The quiz, user and user type all come from the caller; there is no student id and no token.
	 */
	public Request_GetQuizWizard populateGetQuizWizard(String quiz_id, String user_id, String user_type) {

		Request_GetQuizWizard obj_request = new Request_GetQuizWizard();
		Request_GetQuizWizard_UserData userdata = new Request_GetQuizWizard_UserData();

		userdata.quiz_id = quiz_id;
		userdata.user_id = user_id;
		userdata.user_type = user_type;
		obj_request.user_data = userdata;
		obj_request.app_desc = getAppDesc();

		return obj_request;
	}

	/**
	 * Copies the user, quiz, start date, remaining time, action and xml_input, and adds the
	 * selected student; no token is set.
	 */
	public Request_SaveQuiz populateSaveQuiz(String user_id, String quiz_id, String score, String quiz_start_date, String time_remaining,
												String action, String xml_input) {

		Request_SaveQuiz obj_request = new Request_SaveQuiz();
		Request_SaveQuiz_UserData userdata = new Request_SaveQuiz_UserData();

		userdata.user_id = user_id;
		userdata.quiz_id = quiz_id;
		userdata.student_id = getStudentId();
		userdata.quiz_start_date = quiz_start_date;
		userdata.time_remaining = time_remaining;
		userdata.action = action;
		userdata.xml_input = xml_input;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Parameters are placed by position: file_type goes to file_prefix, action to attachment_id,
	 * details to ref_id and user_id to module_id. The selected student and token are added.
	 */
	public Request_GetAttachments populateGetAttachments(String file_type, String action, String details, String user_id) {

		Request_GetAttachments obj_request = new Request_GetAttachments();
		Request_GetAttachments_UserData userdata = new Request_GetAttachments_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.file_prefix = file_type;
		userdata.attachment_id = action;
		userdata.ref_id = details;
		userdata.module_id = user_id;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The token is set, but no student id. The caller's action goes to user_id and the base64
	 * payload to xml_input, copied as a whole string.
	 */
	public Request_SaveAttachments populateSaveAttachments(String action, String base64String) {

		Request_SaveAttachments obj_request = new Request_SaveAttachments();
		Request_SaveAttachments_UserData userdata = new Request_SaveAttachments_UserData();

		userdata.token_id = getToken();
		userdata.user_id = action;
		userdata.xml_input = base64String;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Parameters are placed by position: action goes to file_id, details to ref_id and xml_input
	 * to action. The selected student and token are added.
	 */
	public Request_DeleteAttachments populateDeleteAttachments(String action, String details, String xml_input) {

		Request_DeleteAttachments obj_request = new Request_DeleteAttachments();
		Request_DeleteAttachments_UserData userdata = new Request_DeleteAttachments_UserData();

		userdata.student_id = getStudentId();
		userdata.token_id = getToken();
		userdata.token_id = getToken();
		userdata.file_id = action;
		userdata.ref_id = details;
		userdata.action = xml_input;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The student comes from the shared selection. The year group fills year_groups and the
	 * campaign-or-category value fills action; no token is set.
	 */
	public Request_GetEShopData populateGetEShopData(String student_id, String year_group, String campaign_id_or_category) {

		Request_GetEShopData obj_request = new Request_GetEShopData();
		Request_GetEShopData_UserData userdata = new Request_GetEShopData_UserData();

		userdata.student_id = getStudentId();
		userdata.year_groups = year_group;
		userdata.action = campaign_id_or_category;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The caller's sims id and campaign-or-category value fill sims_id and action; there is no
	 * token or student id.
	 */
	public Request_GetEShopOrderHistory populateGetEShopOrderHistory(String sims_id, String campaign_id_or_category) {

		Request_GetEShopOrderHistory obj_request = new Request_GetEShopOrderHistory();
		Request_GetEShopOrderHistory_UserData userdata = new Request_GetEShopOrderHistory_UserData();

		userdata.sims_id = sims_id;
		userdata.action = campaign_id_or_category;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * The campaign-or-category value goes to batch_id and the action to action; there is no token
	 * or student id.
	 */
	public Request_GetEShopCart populateGetEShopCart(String campaign_id_or_category, String action) {

		Request_GetEShopCart obj_request = new Request_GetEShopCart();
		Request_GetEShopCart_UserData userdata = new Request_GetEShopCart_UserData();

		userdata.batch_id = campaign_id_or_category;
		userdata.action = action;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}

	/**
	 * Parameters are placed by position: campaign_id goes to action and action goes to xml_input.
	 * There is no token or student id.
	 */
	public Request_CreateEShopOrder populateCreateEShopOrder(String campaign_id, String action) {

		Request_CreateEShopOrder obj_request = new Request_CreateEShopOrder();
		Request_CreateEShopOrder_UserData userdata = new Request_CreateEShopOrder_UserData();

		userdata.action = campaign_id;
		userdata.xml_input = action;
		obj_request.app_desc = getAppDesc();
		obj_request.user_data = userdata;

		return obj_request;
	}
}
