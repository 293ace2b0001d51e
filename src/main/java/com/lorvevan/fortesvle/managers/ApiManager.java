/*
 * Runs each remote call the app makes through one fixed pattern. A public method optionally shows
 * a progress dialog, builds a Retrofit service from one of four clients built fresh for the call,
 * and enqueues the request. When the call completes, it hides the dialog and reports to an
 * INetworkCallBack through onResponse, noDataAvailable or onError, tagged with an ApiConstants id.
 * HTTP error statuses go through isSuccessful, which on a 401 clears the stored login and opens
 * Activity_Login instead of calling back. Transport failures become a Response_Error through
 * getErrorModel. The activity and context passed to getInstance are the only shared state; they
 * drive the dialog, the connectivity check and the login redirect.
 */
package com.lorvevan.fortesvle.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.constants.ApiConstants;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.custom_controls.CustomProgressDialog;
import com.lorvevan.fortesvle.interfaces.HttpService;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.models.request.absence.Request_DeleteAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPickupBy;
import com.lorvevan.fortesvle.models.request.absence.Request_GetPlannedAbsence;
import com.lorvevan.fortesvle.models.request.absence.Request_SavePlannedAbsence;
import com.lorvevan.fortesvle.models.request.addendum.Request_GetAddendum;
import com.lorvevan.fortesvle.models.request.addendum.Request_SaveAddendum;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetAnnouncements;
import com.lorvevan.fortesvle.models.request.annoucements.Request_GetClassAnnouncements;
import com.lorvevan.fortesvle.models.request.assessments.Request_AssessmentSubjects;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments_YearGroup;
import com.lorvevan.fortesvle.models.request.attachments.Request_DeleteAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_GetAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_SaveAttachments;
import com.lorvevan.fortesvle.models.request.attendance.Request_GetAttendance;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusAttendance;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusDetails;
import com.lorvevan.fortesvle.models.request.class_announcements.Request_GetAllPlanning;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_GetContactAdmissionTo;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveContactAdmission;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveFollowUp;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_EmailTeacher;
import com.lorvevan.fortesvle.models.request.contact_teachers.Request_GetTeachers;
import com.lorvevan.fortesvle.models.request.curriculum.Request_GetCurriculum;
import com.lorvevan.fortesvle.models.request.dashboard.Request_GetDashboardInfo;
import com.lorvevan.fortesvle.models.request.dining.Request_GetDining;
import com.lorvevan.fortesvle.models.request.eshop.Request_CreateEShopOrder;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopCart;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopData;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopOrderHistory;
import com.lorvevan.fortesvle.models.request.fees_info.Request_GetFeesInfo;
import com.lorvevan.fortesvle.models.request.gcm.Request_GetPendingMessages;
import com.lorvevan.fortesvle.models.request.gcm.Request_RegisterDevice;
import com.lorvevan.fortesvle.models.request.gcm.Request_SendNotificationResponse;
import com.lorvevan.fortesvle.models.request.house_points.Request_GetHousePoints;
import com.lorvevan.fortesvle.models.request.login.Request_LoginVLE;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessages;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessagesBody;
import com.lorvevan.fortesvle.models.request.nischint.Request_AuthenticateNischint;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_GetNotificationsLog;
import com.lorvevan.fortesvle.models.request.notifications_log.Request_MarkNotificationsRead;
import com.lorvevan.fortesvle.models.request.parent_testimonials.Request_SaveParentTestimonials;
import com.lorvevan.fortesvle.models.request.password.Request_ChangePassword;
import com.lorvevan.fortesvle.models.request.password.Request_ForgotPassword;
import com.lorvevan.fortesvle.models.request.planning.Request_GetPlanning;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizDropDown;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizWizard;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizzes;
import com.lorvevan.fortesvle.models.request.quiz.Request_SaveQuiz;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolment;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_GetReEnrolmentStatus;
import com.lorvevan.fortesvle.models.request.re_enrolment.Request_SaveReEnrolment;
import com.lorvevan.fortesvle.models.request.registeration_info.Request_GetRegistrationInfo;
import com.lorvevan.fortesvle.models.request.report_problem.Request_ReportProblem;
import com.lorvevan.fortesvle.models.request.resources.Request_GetAssessmentReports;
import com.lorvevan.fortesvle.models.request.resources.Request_GetCoreResources;
import com.lorvevan.fortesvle.models.request.resources.Request_GetEbooks;
import com.lorvevan.fortesvle.models.request.resources.Request_GetOnlineResources;
import com.lorvevan.fortesvle.models.request.saving_plans.Request_GetSavingPlans;
import com.lorvevan.fortesvle.models.request.school_forms.Request_GetSchoolForms;
import com.lorvevan.fortesvle.models.request.star_students.Request_GetStarStudents;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetStudentProfile;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetUploadDocs;
import com.lorvevan.fortesvle.models.request.student_profile.Request_SaveProfile;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableForWeek;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableSource;
import com.lorvevan.fortesvle.models.request.time_table.Request_GetTimeTableWeeks;
import com.lorvevan.fortesvle.models.request.transport.Request_GetTransportArea;
import com.lorvevan.fortesvle.models.request.transport.Request_SaveTransportInfo;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFee;
import com.lorvevan.fortesvle.models.request.tuition_fee.Request_GetTuitionFeeDetail;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReports;
import com.lorvevan.fortesvle.models.request.vle_reports.Request_GetVleReportsDropdown;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.response.absence.Response_GetPickupBy;
import com.lorvevan.fortesvle.models.response.absence.Response_GetPlannedAbsence;
import com.lorvevan.fortesvle.models.response.addendum.Response_GetAddendum;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetClassAnnoucements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetSchoolAnnouncements;
import com.lorvevan.fortesvle.models.response.assessments.Response_AssessmentSubjects;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_YearGroup;
import com.lorvevan.fortesvle.models.response.attachments.Response_DeleteAttachments;
import com.lorvevan.fortesvle.models.response.attachments.Response_GetAttachments;
import com.lorvevan.fortesvle.models.response.attachments.Response_SaveAttachments;
import com.lorvevan.fortesvle.models.response.attendance.Response_GetAttendance;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetBusLocation;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipe;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipeHistory;
import com.lorvevan.fortesvle.models.response.class_announcements.Response_GetAllPlanning;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.contact_admissions.Response_GetContactAdmissionTo;
import com.lorvevan.fortesvle.models.response.contact_teachers.Response_GetTeachers;
import com.lorvevan.fortesvle.models.response.curriculum.Response_GetCurriculum;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo;
import com.lorvevan.fortesvle.models.response.dining.Response_GetDining;
import com.lorvevan.fortesvle.models.response.eshop.Response_CreateEShopOrder;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopOrderHistory;
import com.lorvevan.fortesvle.models.response.fees_info.Response_GetFeesInfo;
import com.lorvevan.fortesvle.models.response.gcm.Response_GetPendingMessages;
import com.lorvevan.fortesvle.models.response.gcm.Response_RegisterDevice;
import com.lorvevan.fortesvle.models.response.gcm.Response_SendNotificationResponse;
import com.lorvevan.fortesvle.models.response.house_points.Response_GetHousePoints;
import com.lorvevan.fortesvle.models.response.login.Response_LoginVLE;
import com.lorvevan.fortesvle.models.response.messages.Response_GetMessagesBody;
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages;
import com.lorvevan.fortesvle.models.response.nischint.Response_AuthenticateNischint;
import com.lorvevan.fortesvle.models.response.notifications_log.Response_GetNotificationsLog;
import com.lorvevan.fortesvle.models.response.notifications_log.Response_MarkNotificationsRead;
import com.lorvevan.fortesvle.models.response.planning.Response_GetPlanning;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizDropDown;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes;
import com.lorvevan.fortesvle.models.response.quiz.Response_SaveQuiz;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolment;
import com.lorvevan.fortesvle.models.response.re_enrolment.Response_GetReEnrolmentStatus;
import com.lorvevan.fortesvle.models.response.registeration_info.Response_GetRegisterationInfo;
import com.lorvevan.fortesvle.models.response.resources.Response_GetAssessmentReports;
import com.lorvevan.fortesvle.models.response.resources.Response_GetCoreResources;
import com.lorvevan.fortesvle.models.response.resources.Response_GetEbooks;
import com.lorvevan.fortesvle.models.response.resources.Response_GetOnlineResources;
import com.lorvevan.fortesvle.models.response.saving_plans.Response_GetSavingPlans;
import com.lorvevan.fortesvle.models.response.school_forms.Response_GetSchoolForms;
import com.lorvevan.fortesvle.models.response.star_students.Response_GetStarStudents;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetUploadDocs;
import com.lorvevan.fortesvle.models.response.student_profile.Response_SaveStudentProfile;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableForWeek;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableSource;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableWeeks;
import com.lorvevan.fortesvle.models.response.transport.Response_GetTransportArea;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFeeDetail;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReports;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReportsDropdown;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps no client of its own; every request method builds its Retrofit client when it runs, so
 * creating an instance does no network setup and instances share nothing with each other.
 */
public class ApiManager {
	/**
	 * Activity that isSuccessful finishes and uses to start the login screen on a 401; when it is
	 * null or is itself an Activity_Login, a 401 is reported as an ordinary error instead.
	 */
	private Activity mActivity = null;
	/**
	 * Context handed to the progress dialog and to the connectivity check in getErrorModel, and
	 * passed with mActivity to EShopDbManager when a 401 clears the session.
	 */
	private Context context = null;

	/**
	 * Private so that getInstance is the only way to create one.
	 */
	private ApiManager(Activity activity, Context context) {
		this.mActivity = activity;
		this.context = context;
	}

	/**
	 * Returns a new object on each call, not a cached one, so each caller's activity and context
	 * stay with its own requests and nothing leaks between screens through this class.
	 */
	public static ApiManager getInstance(Activity activity, Context context) {
		return new ApiManager(activity, context);
	}

	/**
	 * Posts the login request to the main client. An error-free body goes to onResponse only when
	 * Token is non-empty; for example, a body whose Token is "" or absent goes to noDataAvailable,
	 * so the caller never receives a "successful" login without a token to store.
	 */
	public void LoginVLE(Request_LoginVLE request, final boolean needToShow,
			final INetworkCallBack callBack) {
		// Shown before the call is enqueued so it covers the whole time the request is in flight;
		// with needToShow false, neither this nor the matching hideDialog does anything.
		showDialog(needToShow);
		// getRetrofit builds a new OkHttpClient and Retrofit each time, so no connection or
		// setting carries over from one request to the next.
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_LoginVLE> call = service.LoginVLE(request);
		// enqueue returns at once and runs the request in the background; Retrofit on Android
		// delivers onResponse and onFailure on the main thread, which the dialog and the activity
		// work in isSuccessful depend on.
		call.enqueue(new Callback<Response_LoginVLE>() {

			@Override
			public void onResponse(Call<Response_LoginVLE> call,
					Response<Response_LoginVLE> response) {
				// Hiding before any check means the dialog is dismissed on every outcome,
				// including the early return and the 401 login redirect below.
				hideDialog(needToShow);
				// For a non-2xx status, isSuccessful has already reported the error or started the
				// login redirect, so the body must not be read and the method stops here.
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_LOGIN_VLE))
					return;

				Response_LoginVLE model = response.body();
				// A 2xx reply can still carry a server-side error object; it is checked first and
				// wins over any data in the same body.
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_LOGIN_VLE);
				} else {
					if (!TextUtils.isEmpty(model.Token))
						callBack.onResponse(model, ApiConstants.API_ID_LOGIN_VLE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_LOGIN_VLE);
				}
			}

			@Override
			public void onFailure(Call<Response_LoginVLE> call, Throwable t) {
				hideDialog(needToShow);
				// Failures with no HTTP reply at all (unknown host, timeout, unparseable JSON)
				// arrive here and become a user-facing message through getErrorModel.
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_LOGIN_VLE);
			}
		});
	}

	/**
	 * Loads the dashboard; unlike most methods here, the success test is on the siblings list, so
	 * a reply whose siblings Utils.isArrayEmpty reports empty goes to noDataAvailable whatever
	 * else it holds.
	 */
	public void GetDashboardInfo(Request_GetDashboardInfo request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetDashboardInfo> call = service
				.GetDashboardInfo(request);
		call.enqueue(new Callback<Response_GetDashboardInfo>() {

			@Override
			public void onResponse(Call<Response_GetDashboardInfo> call,
					Response<Response_GetDashboardInfo> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_DASHBOARD_INFO))
					return;

				Response_GetDashboardInfo model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_DASHBOARD_INFO);
				} else {
					// siblings is the only field consulted; other dashboard fields do not affect
					// which callback fires.
					if (!Utils.isArrayEmpty(model.siblings))
						callBack.onResponse(model, ApiConstants.API_ID_GET_DASHBOARD_INFO);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_DASHBOARD_INFO);
				}
			}

			@Override
			public void onFailure(Call<Response_GetDashboardInfo> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_DASHBOARD_INFO);
			}
		});
	}

	/**
	 * Sends a forgot-password request and expects the shared Response_Save shape. Success means
	 * is_saved is non-empty; TextUtils.isEmpty only tests for null or length zero, so an is_saved
	 * of "false" or "0" still goes to onResponse and the callback must read the value itself.
	 */
	public void ForgotPassword(Request_ForgotPassword request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.ForgotPassword(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_FORGOT_PASSWORD))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_FORGOT_PASSWORD);
				} else {
					// Only null or "" lead to noDataAvailable; any other string, whatever it says,
					// counts as a saved result here.
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_FORGOT_PASSWORD);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_FORGOT_PASSWORD);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_FORGOT_PASSWORD);
			}
		});
	}

	/**
	 * Same Response_Save rule as ForgotPassword: a non-empty is_saved, whatever its text, goes to
	 * onResponse, and a null or empty one goes to noDataAvailable.
	 */
	public void ChangePassword(Request_ChangePassword request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.ChangePassword(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_CHANGE_PASSWORD))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_CHANGE_PASSWORD);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_CHANGE_PASSWORD);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_CHANGE_PASSWORD);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_CHANGE_PASSWORD);
			}
		});
	}

	/**
	 * Sends the same request to the same service method as GetPlanning, applies the same data
	 * check and reports under the same API_ID_GET_PLANNING, so the two are interchangeable from
	 * the callback's point of view.
	 */
	public void GetPlanningTabs(Request_GetPlanning request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetPlanning> call = service.GetPlanning(request);
		call.enqueue(new Callback<Response_GetPlanning>() {

			@Override
			public void onResponse(Call<Response_GetPlanning> call,
					Response<Response_GetPlanning> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_PLANNING))
					return;

				Response_GetPlanning model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_PLANNING);
				} else {
					// onResponse only when the data list is non-empty; an empty planning list is
					// reported as noDataAvailable, not as an error.
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_PLANNING);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_PLANNING);
				}
			}

			@Override
			public void onFailure(Call<Response_GetPlanning> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_PLANNING);
			}
		});
	}

	/**
	 * Fetches planning entries; success requires a non-empty data list, otherwise the model still
	 * reaches the callback through noDataAvailable.
	 */
	public void GetPlanning(Request_GetPlanning request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetPlanning> call = service.GetPlanning(request);
		call.enqueue(new Callback<Response_GetPlanning>() {

			@Override
			public void onResponse(Call<Response_GetPlanning> call,
					Response<Response_GetPlanning> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_PLANNING))
					return;

				Response_GetPlanning model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_PLANNING);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_PLANNING);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_PLANNING);
				}
			}

			@Override
			public void onFailure(Call<Response_GetPlanning> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_PLANNING);
			}
		});
	}

	/**
	 * Loads the message list with no emptiness check, so this method never calls noDataAvailable;
	 * an error-free reply with zero messages still arrives through onResponse and the screen must
	 * handle an empty list itself.
	 */
	public void GetVleMessages(Request_GetMessages request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetVleMessages> call = service.GetVleMessages(request);
		call.enqueue(new Callback<Response_GetVleMessages>() {

			@Override
			public void onResponse(Call<Response_GetVleMessages> call,
					Response<Response_GetVleMessages> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_MESSAGES))
					return;

				Response_GetVleMessages model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_MESSAGES);
				} else {
					// No data test here, unlike GetMessagesBody below, which requires a non-empty
					// data list.
					callBack.onResponse(model, ApiConstants.API_ID_GET_MESSAGES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetVleMessages> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_MESSAGES);
			}
		});
	}

	/**
	 * Saves a follow-up entry through the shared Response_Save shape; any non-empty is_saved
	 * counts as a response and null or "" as no data.
	 */
	public void SaveFollowUp(Request_SaveFollowUp request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SaveFollowUp(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_FOLLOW_UP))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_FOLLOW_UP);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_FOLLOW_UP);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_FOLLOW_UP);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_FOLLOW_UP);
			}
		});
	}

	/**
	 * Fetches the body of a message; success needs a non-empty data list, so a message that exists
	 * but has no body rows goes to noDataAvailable.
	 */
	public void GetMessagesBody(Request_GetMessagesBody request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetMessagesBody> call = service.GetMessagesBody(request);
		call.enqueue(new Callback<Response_GetMessagesBody>() {

			@Override
			public void onResponse(Call<Response_GetMessagesBody> call,
					Response<Response_GetMessagesBody> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_MESSAGES_BODY))
					return;

				Response_GetMessagesBody model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_MESSAGES_BODY);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_MESSAGES_BODY);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_MESSAGES_BODY);
				}
			}

			@Override
			public void onFailure(Call<Response_GetMessagesBody> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_MESSAGES_BODY);
			}
		});
	}

	/**
	 * Fetches attendance rows; a non-empty data list goes to onResponse, and an empty or missing
	 * one to noDataAvailable.
	 */
	public void GetAttendance(Request_GetAttendance request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetAttendance> call = service.GetAttendance(request);
		call.enqueue(new Callback<Response_GetAttendance>() {

			@Override
			public void onResponse(Call<Response_GetAttendance> call,
					Response<Response_GetAttendance> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ATTENDANCE))
					return;

				Response_GetAttendance model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ATTENDANCE);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ATTENDANCE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ATTENDANCE);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAttendance> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ATTENDANCE);
			}
		});
	}

	/**
	 * Fetches house points. The test is only that data is non-null, not that it holds anything, so
	 * an empty data object still counts as a response.
	 */
	public void GetHousePoints(Request_GetHousePoints request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetHousePoints> call = service.GetHousePoints(request);
		call.enqueue(new Callback<Response_GetHousePoints>() {

			@Override
			public void onResponse(Call<Response_GetHousePoints> call,
					Response<Response_GetHousePoints> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_HOUSE_POINTS))
					return;

				Response_GetHousePoints model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_HOUSE_POINTS);
				} else {
					// A null check rather than Utils.isArrayEmpty, because data is treated as one
					// object here rather than a list.
					if (model.data != null)
						callBack.onResponse(model, ApiConstants.API_ID_GET_HOUSE_POINTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_HOUSE_POINTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetHousePoints> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_HOUSE_POINTS);
			}
		});
	}

	/**
	 * Fetches e-books; the standard list rule applies: non-empty data gives onResponse, otherwise
	 * noDataAvailable.
	 */
	public void GetEbooks(Request_GetEbooks request, final boolean needToShow,
			final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetEbooks> call = service.GetEbooks(request);
		call.enqueue(new Callback<Response_GetEbooks>() {

			@Override
			public void onResponse(Call<Response_GetEbooks> call,
					Response<Response_GetEbooks> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_EBOOKS))
					return;

				Response_GetEbooks model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_EBOOKS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_EBOOKS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_EBOOKS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetEbooks> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_EBOOKS);
			}
		});
	}

	/**
	 * Fetches core resources with the same non-empty data rule as the other resource lists.
	 */
	public void GetCoreResources(Request_GetCoreResources request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetCoreResources> call = service
				.GetCoreResources(request);
		call.enqueue(new Callback<Response_GetCoreResources>() {

			@Override
			public void onResponse(Call<Response_GetCoreResources> call,
					Response<Response_GetCoreResources> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_CORE_RESOURCES))
					return;

				Response_GetCoreResources model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_CORE_RESOURCES);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_CORE_RESOURCES);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_CORE_RESOURCES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetCoreResources> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_CORE_RESOURCES);
			}
		});
	}

	/**
	 * Fetches online resources; the outcome depends only on whether the data list is empty.
	 */
	public void GetOnlineResources(Request_GetOnlineResources request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetOnlineResources> call = service
				.GetOnlineResources(request);
		call.enqueue(new Callback<Response_GetOnlineResources>() {

			@Override
			public void onResponse(Call<Response_GetOnlineResources> call,
					Response<Response_GetOnlineResources> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ONLINE_RESOURCES))
					return;

				Response_GetOnlineResources model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ONLINE_RESOURCES);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ONLINE_RESOURCES);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ONLINE_RESOURCES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetOnlineResources> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ONLINE_RESOURCES);
			}
		});
	}

	/**
	 * Fetches assessment reports with the standard non-empty data rule.
	 */
	public void GetAssessmentReports(Request_GetAssessmentReports request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		// Calls the GetAssessments service method with a Request_GetAssessmentReports, while
		// GetAssessments below passes a Request_Assessments and gets a different response type;
		// Java picks the service method by the argument type, so changing the request type here
		// changes the endpoint called.
		Call<Response_GetAssessmentReports> call = service
				.GetAssessments(request);
		call.enqueue(new Callback<Response_GetAssessmentReports>() {

			@Override
			public void onResponse(Call<Response_GetAssessmentReports> call,
					Response<Response_GetAssessmentReports> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ASSESSMENT_REPORTS))
					return;

				Response_GetAssessmentReports model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ASSESSMENT_REPORTS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ASSESSMENT_REPORTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ASSESSMENT_REPORTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAssessmentReports> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ASSESSMENT_REPORTS);
			}
		});
	}

	/**
	 * Fetches announcements into Response_GetAnnouncements; success requires a non-empty data
	 * list.
	 */
	public void GetAnnoucements(Request_GetAnnouncements request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetAnnouncements> call = service
				.GetAnnouncements(request);
		call.enqueue(new Callback<Response_GetAnnouncements>() {

			@Override
			public void onResponse(Call<Response_GetAnnouncements> call,
					Response<Response_GetAnnouncements> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ANNOUCEMENTS))
					return;

				Response_GetAnnouncements model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ANNOUCEMENTS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ANNOUCEMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ANNOUCEMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAnnouncements> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ANNOUCEMENTS);
			}
		});
	}

	/**
	 * Takes the same Request_GetAnnouncements as GetAnnoucements but calls a different service
	 * method and parses into Response_GetSchoolAnnouncements.
	 */
	public void GetSchoolAnnoucements(Request_GetAnnouncements request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetSchoolAnnouncements> call = service
				.GetSchoolAnnoucements(request);
		call.enqueue(new Callback<Response_GetSchoolAnnouncements>() {

			@Override
			public void onResponse(Call<Response_GetSchoolAnnouncements> call,
					Response<Response_GetSchoolAnnouncements> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_SCHOOL_ANNOUCEMENTS))
					return;

				Response_GetSchoolAnnouncements model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_SCHOOL_ANNOUCEMENTS);
				} else {
					// No content check: any error-free body goes to onResponse, so noDataAvailable
					// is never called from this method.
					callBack.onResponse(model, ApiConstants.API_ID_GET_SCHOOL_ANNOUCEMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetSchoolAnnouncements> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_SCHOOL_ANNOUCEMENTS);
			}
		});
	}

	/**
	 * Fetches class announcements whose data is a single string rather than a list.
	 */
	public void GetClassAnnoucements(Request_GetClassAnnouncements request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetClassAnnoucements> call = service
				.GetClassAnnoucements(request);
		call.enqueue(new Callback<Response_GetClassAnnoucements>() {

			@Override
			public void onResponse(Call<Response_GetClassAnnoucements> call,
					Response<Response_GetClassAnnoucements> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS))
					return;

				Response_GetClassAnnoucements model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
				} else {
					// TextUtils.isEmpty decides here, so data of "" or null goes to
					// noDataAvailable and any other text, even whitespace, goes to onResponse.
					if (!TextUtils.isEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetClassAnnoucements> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
			}
		});
	}

	/**
	 * Fetches all planning entries into Response_GetAllPlanning; a non-empty data list goes to
	 * onResponse, otherwise noDataAvailable.
	 */
	public void GetAllPlanning(Request_GetAllPlanning request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetAllPlanning> call = service.GetAllPlanning(request);
		call.enqueue(new Callback<Response_GetAllPlanning>() {

			@Override
			public void onResponse(Call<Response_GetAllPlanning> call,
					Response<Response_GetAllPlanning> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS))
					return;

				Response_GetAllPlanning model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAllPlanning> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_CLASS_ANNOUCEMENTS);
			}
		});
	}

	/**
	 * Fetches star students; the outcome depends only on whether the data list is empty.
	 */
	public void GetStarStudents(Request_GetStarStudents request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetStarStudents> call = service
				.GetStarStudents(request);
		call.enqueue(new Callback<Response_GetStarStudents>() {

			@Override
			public void onResponse(Call<Response_GetStarStudents> call,
					Response<Response_GetStarStudents> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_STAR_STUDENTS))
					return;

				Response_GetStarStudents model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_STAR_STUDENTS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_STAR_STUDENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STAR_STUDENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetStarStudents> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_STAR_STUDENTS);
			}
		});
	}

	/**
	 * Fetches registration info; an empty data list is reported as noDataAvailable rather than
	 * onError.
	 */
	public void GetRegisterationInfo(Request_GetRegistrationInfo request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetRegisterationInfo> call = service
				.GetRegisterationInfo(request);
		call.enqueue(new Callback<Response_GetRegisterationInfo>() {

			@Override
			public void onResponse(Call<Response_GetRegisterationInfo> call,
					Response<Response_GetRegisterationInfo> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_REGISTERATION_INFO))
					return;

				Response_GetRegisterationInfo model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_REGISTERATION_INFO);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_REGISTERATION_INFO);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_REGISTERATION_INFO);
				}
			}

			@Override
			public void onFailure(Call<Response_GetRegisterationInfo> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_REGISTERATION_INFO);
			}
		});
	}

	/**
	 * Fetches the timetable source, a single string field rather than a list.
	 */
	public void GetTimeTableSource(Request_GetTimeTableSource request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTimeTableSource> call = service
				.GetTimeTableSource(request);
		call.enqueue(new Callback<Response_GetTimeTableSource>() {

			@Override
			public void onResponse(Call<Response_GetTimeTableSource> call,
					Response<Response_GetTimeTableSource> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TIME_TABLE_SOURCE))
					return;

				Response_GetTimeTableSource model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TIME_TABLE_SOURCE);
				} else {
					// Any non-empty source text goes to onResponse; null or "" goes to
					// noDataAvailable.
					if (!TextUtils.isEmpty(model.source))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TIME_TABLE_SOURCE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TIME_TABLE_SOURCE);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTimeTableSource> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TIME_TABLE_SOURCE);
			}
		});
	}

	/**
	 * Fetches the list of timetable weeks; a non-empty data list is required for onResponse.
	 */
	public void GetTimeTableWeeks(Request_GetTimeTableWeeks request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTimeTableWeeks> call = service
				.GetTimeTableWeeks(request);
		call.enqueue(new Callback<Response_GetTimeTableWeeks>() {

			@Override
			public void onResponse(Call<Response_GetTimeTableWeeks> call,
					Response<Response_GetTimeTableWeeks> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TIME_TABLE_WEEKS))
					return;

				Response_GetTimeTableWeeks model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TIME_TABLE_WEEKS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TIME_TABLE_WEEKS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TIME_TABLE_WEEKS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTimeTableWeeks> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TIME_TABLE_WEEKS);
			}
		});
	}

	/**
	 * Fetches the timetable for one week; an empty week is reported through noDataAvailable.
	 */
	public void GetTimeTableForWeek(Request_GetTimeTableForWeek request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTimeTableForWeek> call = service
				.GetTimeTableForWeek(request);
		call.enqueue(new Callback<Response_GetTimeTableForWeek>() {

			@Override
			public void onResponse(Call<Response_GetTimeTableForWeek> call,
					Response<Response_GetTimeTableForWeek> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TIME_TABLE_FOR_WEEK))
					return;

				Response_GetTimeTableForWeek model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TIME_TABLE_FOR_WEEK);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TIME_TABLE_FOR_WEEK);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TIME_TABLE_FOR_WEEK);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTimeTableForWeek> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TIME_TABLE_FOR_WEEK);
			}
		});
	}

	/**
	 * Fetches school forms with the standard non-empty data rule.
	 */
	public void GetSchoolForms(Request_GetSchoolForms request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetSchoolForms> call = service.GetSchoolForms(request);
		call.enqueue(new Callback<Response_GetSchoolForms>() {

			@Override
			public void onResponse(Call<Response_GetSchoolForms> call,
					Response<Response_GetSchoolForms> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_SCHOOL_FORMS))
					return;

				Response_GetSchoolForms model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_SCHOOL_FORMS);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_SCHOOL_FORMS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_SCHOOL_FORMS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetSchoolForms> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_SCHOOL_FORMS);
			}
		});
	}

	/**
	 * Submits a problem report; like the other saves, a non-empty is_saved of any value counts as
	 * a response.
	 */
	public void ReportProblem(Request_ReportProblem request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.ReportProblem(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_REPORT_PROBLEM))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_REPORT_PROBLEM);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_REPORT_PROBLEM);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_REPORT_PROBLEM);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_REPORT_PROBLEM);
			}
		});
	}

	/**
	 * Fetches the option lists for a planned absence. Only one of the four lists needs to be
	 * non-empty; for example, Pickup empty, Reason with two entries, and Shift and AbsenceType
	 * empty still gives onResponse, so the screen must cope with some lists being empty.
	 */
	public void GetPlannedAbsenceData(Request_GetPlannedAbsence request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetPlannedAbsence> call = service
				.GetPlannedAbsence(request);
		call.enqueue(new Callback<Response_GetPlannedAbsence>() {

			@Override
			public void onResponse(Call<Response_GetPlannedAbsence> call,
					Response<Response_GetPlannedAbsence> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ABSENCE_HISTORY))
					return;

				Response_GetPlannedAbsence model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
				} else {
					// noDataAvailable is reached only when Pickup, Reason, Shift and AbsenceType
					// are all reported empty.
					if (!Utils.isArrayEmpty(model.Pickup)
							|| !Utils.isArrayEmpty(model.Reason)
							|| !Utils.isArrayEmpty(model.Shift)
							|| !Utils.isArrayEmpty(model.AbsenceType))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
				}
			}

			@Override
			public void onFailure(Call<Response_GetPlannedAbsence> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ABSENCE_HISTORY);
			}
		});
	}

	/**
	 * Fetches absence history; success is tested on the tab list rather than on a data list.
	 */
	public void GetAbsenceHistory(Request_GetAbsenceHistory request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetAbsenceHistory> call = service
				.GetAbsenceHistory(request);
		call.enqueue(new Callback<Response_GetAbsenceHistory>() {

			@Override
			public void onResponse(Call<Response_GetAbsenceHistory> call,
					Response<Response_GetAbsenceHistory> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ABSENCE_HISTORY))
					return;

				Response_GetAbsenceHistory model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
				} else {
					// An empty tab list goes to noDataAvailable even if other fields of the model
					// carry values.
					if (!Utils.isArrayEmpty(model.tab))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ABSENCE_HISTORY);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAbsenceHistory> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ABSENCE_HISTORY);
			}
		});
	}

	/**
	 * Submits a planned absence through the shared Response_Save shape; the callback id is
	 * API_ID_SUBMIT_ABSENCE on every path.
	 */
	public void SavePlannedAbsence(Request_SavePlannedAbsence request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SavePlannedAbsence(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SUBMIT_ABSENCE))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SUBMIT_ABSENCE);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SUBMIT_ABSENCE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SUBMIT_ABSENCE);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SUBMIT_ABSENCE);
			}
		});
	}

	/**
	 * Deletes an absence; a non-empty is_saved, whatever its text, is treated as the response.
	 */
	public void DeleteAbsence(Request_DeleteAbsence request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.DeleteAbsence(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_DELETE_ABSENCE))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_DELETE_ABSENCE);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_DELETE_ABSENCE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_DELETE_ABSENCE);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_DELETE_ABSENCE);
			}
		});
	}

	/**
	 * Fetches the list of people who can collect the student; an empty list goes to
	 * noDataAvailable.
	 */
	public void GetPickupBy(Request_GetPickupBy request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetPickupBy> call = service.GetPickupBy(request);
		call.enqueue(new Callback<Response_GetPickupBy>() {

			@Override
			public void onResponse(Call<Response_GetPickupBy> call,
					Response<Response_GetPickupBy> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_PICKUP_BY))
					return;

				Response_GetPickupBy model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_PICKUP_BY);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_PICKUP_BY);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_PICKUP_BY);
				}
			}

			@Override
			public void onFailure(Call<Response_GetPickupBy> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_PICKUP_BY);
			}
		});
	}

	/**
	 * Fetches curriculum entries with the standard non-empty data rule.
	 */
	public void GetCurriculum(Request_GetCurriculum request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetCurriculum> call = service.GetCurriculum(request);
		call.enqueue(new Callback<Response_GetCurriculum>() {

			@Override
			public void onResponse(Call<Response_GetCurriculum> call,
					Response<Response_GetCurriculum> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_CURRICULUM))
					return;

				Response_GetCurriculum model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_CURRICULUM);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_CURRICULUM);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_CURRICULUM);
				}
			}

			@Override
			public void onFailure(Call<Response_GetCurriculum> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_CURRICULUM);
			}
		});
	}

	/**
	 * Fetches bus details with no content check, so noDataAvailable is never called and every
	 * error-free body goes to onResponse.
	 */
	public void GetBusDetails(Request_GetBusDetails request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetBusDetails> call = service.GetBusDetails(request);
		call.enqueue(new Callback<Response_GetBusDetails>() {

			@Override
			public void onResponse(Call<Response_GetBusDetails> call,
					Response<Response_GetBusDetails> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_BUS_DETAILS))
					return;

				Response_GetBusDetails model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_BUS_DETAILS);
				} else {
					// The model is passed on as is; the screen must handle any empty fields
					// itself.
					callBack.onResponse(model, ApiConstants.API_ID_GET_BUS_DETAILS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetBusDetails> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_BUS_DETAILS);
			}
		});
	}

	/**
	 * Fetches bus attendance and parses it into the same Response_GetBusDetails type as
	 * GetBusDetails, with the same rule that any error-free body goes to onResponse.
	 */
	public void GetBusAttendance(Request_GetBusAttendance request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		// Reuses Response_GetBusDetails as the response type, so the callback receives the same
		// class for both bus calls and tells them apart by API id.
		Call<Response_GetBusDetails> call = service.GetBusAttendance(request);
		call.enqueue(new Callback<Response_GetBusDetails>() {

			@Override
			public void onResponse(Call<Response_GetBusDetails> call,
					Response<Response_GetBusDetails> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_BUS_ATTENDANCE))
					return;

				Response_GetBusDetails model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_BUS_ATTENDANCE);
				} else {
					callBack.onResponse(model, ApiConstants.API_ID_GET_BUS_ATTENDANCE);
				}
			}

			@Override
			public void onFailure(Call<Response_GetBusDetails> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_BUS_ATTENDANCE);
			}
		});
	}

	/**
	 * Fetches assessment subjects; success is tested on the subject list.
	 */
	public void GetAssessmentsSubjects(Request_AssessmentSubjects request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_AssessmentSubjects> call = service.GetAssessmentSubjects(request);
		call.enqueue(new Callback<Response_AssessmentSubjects>() {

			@Override
			public void onResponse(Call<Response_AssessmentSubjects> call,
					Response<Response_AssessmentSubjects> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ASSESSMENTS_SUBJECTS))
					return;

				Response_AssessmentSubjects model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ASSESSMENTS_SUBJECTS);
				} else {
					if(!Utils.isArrayEmpty(model.subject))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ASSESSMENTS_SUBJECTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ASSESSMENTS_SUBJECTS);
				}
			}

			@Override
			public void onFailure(Call<Response_AssessmentSubjects> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ASSESSMENTS_SUBJECTS);
			}
		});
	}

	/**
	 * Fetches assessment year groups; success is tested on the yeargroup list.
	 */
	public void GetAssessmentsYearGroup(Request_Assessments_YearGroup request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Assessments_YearGroup> call = service.GetAssessmentsYearGroup(request);
		call.enqueue(new Callback<Response_Assessments_YearGroup>() {

			@Override
			public void onResponse(Call<Response_Assessments_YearGroup> call,
					Response<Response_Assessments_YearGroup> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ASSESSMENTS_YEAR_GROUP))
					return;

				Response_Assessments_YearGroup model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ASSESSMENTS_YEAR_GROUP);
				} else {
					if(!Utils.isArrayEmpty(model.yeargroup))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ASSESSMENTS_YEAR_GROUP);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ASSESSMENTS_YEAR_GROUP);
				}
			}

			@Override
			public void onFailure(Call<Response_Assessments_YearGroup> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ASSESSMENTS_YEAR_GROUP);
			}
		});
	}

	/**
	 * Fetches assessments; unlike the "any list" checks elsewhere, both Aspect and Assessment must
	 * be non-empty.
	 */
	public void GetAssessments(Request_Assessments request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Assessments> call = service.GetAssessments(request);
		call.enqueue(new Callback<Response_Assessments>() {

			@Override
			public void onResponse(Call<Response_Assessments> call,
					Response<Response_Assessments> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ASSESSMENTS))
					return;

				Response_Assessments model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ASSESSMENTS);
				} else {
					// For example, three Aspect rows with zero Assessment rows goes to
					// noDataAvailable, because the && requires both lists.
					if(!Utils.isArrayEmpty(model.Aspect) && !Utils.isArrayEmpty(model.Assessment))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ASSESSMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ASSESSMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_Assessments> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ASSESSMENTS);
			}
		});
	}

	/**
	 * Fetches quizzes with the standard non-empty data rule.
	 */
	public void GetQuizzes(Request_GetQuizzes request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetQuizzes> call = service.GetQuizzes(request);
		call.enqueue(new Callback<Response_GetQuizzes>() {

			@Override
			public void onResponse(Call<Response_GetQuizzes> call,
					Response<Response_GetQuizzes> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_QUIZZES))
					return;

				Response_GetQuizzes model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_QUIZZES);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_QUIZZES);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_QUIZZES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetQuizzes> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_QUIZZES);
			}
		});
	}

	/**
	 * Fetches quiz filter options; one non-empty list among due_date, status and subject is enough
	 * for onResponse.
	 */
	public void GetQuizDropDown(Request_GetQuizDropDown request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetQuizDropDown> call = service.GetQuizDropDown(request);
		call.enqueue(new Callback<Response_GetQuizDropDown>() {

			@Override
			public void onResponse(Call<Response_GetQuizDropDown> call,
					Response<Response_GetQuizDropDown> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_QUIZ_DROP_DOWN))
					return;

				Response_GetQuizDropDown model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_QUIZ_DROP_DOWN);
				} else {
					// noDataAvailable only when all three lists are reported empty; for example,
					// subjects alone with no dates or statuses still gives onResponse.
					if(!Utils.isArrayEmpty(model.due_date)
							|| !Utils.isArrayEmpty(model.status)
							|| !Utils.isArrayEmpty(model.subject))
						callBack.onResponse(model, ApiConstants.API_ID_GET_QUIZ_DROP_DOWN);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_QUIZ_DROP_DOWN);
				}
			}

			@Override
			public void onFailure(Call<Response_GetQuizDropDown> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_QUIZ_DROP_DOWN);
			}
		});
	}

	/**
	 * Fetches the quiz wizard contents; one non-empty list among instructions, questions, options
	 * and answers is enough for onResponse.
	 */
	public void GetQuizWizard(Request_GetQuizWizard request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetQuizWizard> call = service.GetQuizWizard(request);
		call.enqueue(new Callback<Response_GetQuizWizard>() {

			@Override
			public void onResponse(Call<Response_GetQuizWizard> call,
					Response<Response_GetQuizWizard> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_QUIZ_WIZARD))
					return;

				Response_GetQuizWizard model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_QUIZ_WIZARD);
				} else {
					// A reply with instructions but no questions passes this test, so the wizard
					// screen must check that questions exist before stepping through them.
					if(!Utils.isArrayEmpty(model.instructions)
							|| !Utils.isArrayEmpty(model.questions)
							|| !Utils.isArrayEmpty(model.options)
							|| !Utils.isArrayEmpty(model.answers))
						callBack.onResponse(model, ApiConstants.API_ID_GET_QUIZ_WIZARD);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_QUIZ_WIZARD);
				}
			}

			@Override
			public void onFailure(Call<Response_GetQuizWizard> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_QUIZ_WIZARD);
			}
		});
	}

	/**
	 * Saves quiz answers; unlike the is_saved saves, success here means a non-empty data list in
	 * Response_SaveQuiz.
	 */
	public void SaveQuiz(Request_SaveQuiz request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_SaveQuiz> call = service.SaveQuiz(request);
		call.enqueue(new Callback<Response_SaveQuiz>() {

			@Override
			public void onResponse(Call<Response_SaveQuiz> call,
					Response<Response_SaveQuiz> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_QUIZ))
					return;

				Response_SaveQuiz model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_QUIZ);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_QUIZ);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_QUIZ);
				}
			}

			@Override
			public void onFailure(Call<Response_SaveQuiz> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_QUIZ);
			}
		});
	}

	/**
	 * Lists attachments. This and the other two attachment calls are the only users of
	 * getRetrofitWorkflow, so they go to a different host from the main API.
	 */
	public void GetAttachments(Request_GetAttachments request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		// Uses the workflow client rather than getRetrofit; moving an attachment call to the main
		// client changes its host.
		HttpService service = getRetrofitWorkflow().create(HttpService.class);
		Call<Response_GetAttachments> call = service.GetAttachments(request);
		call.enqueue(new Callback<Response_GetAttachments>() {

			@Override
			public void onResponse(Call<Response_GetAttachments> call,
					Response<Response_GetAttachments> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ATTACHMENTS))
					return;

				Response_GetAttachments model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ATTACHMENTS);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ATTACHMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ATTACHMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAttachments> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ATTACHMENTS);
			}
		});
	}

	/**
	 * Saves attachments through the workflow client; success is a non-empty status string rather
	 * than is_saved.
	 */
	public void SaveAttachments(Request_SaveAttachments request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofitWorkflow().create(HttpService.class);
		Call<Response_SaveAttachments> call = service.SaveAttachments(request);
		call.enqueue(new Callback<Response_SaveAttachments>() {

			@Override
			public void onResponse(Call<Response_SaveAttachments> call,
					Response<Response_SaveAttachments> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_ATTACHMENTS))
					return;

				Response_SaveAttachments model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_ATTACHMENTS);
				} else {
					// Any non-empty status text goes to onResponse, so a status reporting failure
					// still takes this branch and must be read by the caller.
					if(!TextUtils.isEmpty(model.status))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_ATTACHMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_ATTACHMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_SaveAttachments> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_ATTACHMENTS);
			}
		});
	}

	/**
	 * Deletes attachments through the workflow client; success needs a non-empty data list in the
	 * reply.
	 */
	public void DeleteAttachments(Request_DeleteAttachments request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofitWorkflow().create(HttpService.class);
		Call<Response_DeleteAttachments> call = service.DeleteAttachments(request);
		call.enqueue(new Callback<Response_DeleteAttachments>() {

			@Override
			public void onResponse(Call<Response_DeleteAttachments> call,
					Response<Response_DeleteAttachments> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_DELETE_ATTACHMENTS))
					return;

				Response_DeleteAttachments model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_DELETE_ATTACHMENTS);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_DELETE_ATTACHMENTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_DELETE_ATTACHMENTS);
				}
			}

			@Override
			public void onFailure(Call<Response_DeleteAttachments> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_DELETE_ATTACHMENTS);
			}
		});
	}

	/**
	 * Fetches the addendum; data only has to be non-null, as with GetHousePoints.
	 */
	public void GetAddendum(Request_GetAddendum request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetAddendum> call = service.GetAddendum(request);
		call.enqueue(new Callback<Response_GetAddendum>() {

			@Override
			public void onResponse(Call<Response_GetAddendum> call,
					Response<Response_GetAddendum> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ADDENDUM))
					return;

				Response_GetAddendum model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ADDENDUM);
				} else {
					// A present but empty data object still goes to onResponse.
					if(model.data != null)
						callBack.onResponse(model, ApiConstants.API_ID_GET_ADDENDUM);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ADDENDUM);
				}
			}

			@Override
			public void onFailure(Call<Response_GetAddendum> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ADDENDUM);
			}
		});
	}

	/**
	 * Saves the addendum through the shared Response_Save shape, with the non-empty is_saved rule.
	 */
	public void SaveAddendum(Request_SaveAddendum request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SaveAddendum(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_ADDENDUM))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_ADDENDUM);
				} else {
					if(!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_ADDENDUM);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_ADDENDUM);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_ADDENDUM);
			}
		});
	}

	/**
	 * Fetches e-shop catalogue data with the standard non-empty data rule.
	 */
	public void GetEShopData(Request_GetEShopData request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetEShopData> call = service.GetEShopData(request);
		call.enqueue(new Callback<Response_GetEShopData>() {

			@Override
			public void onResponse(Call<Response_GetEShopData> call,
					Response<Response_GetEShopData> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ESHOP_DATA))
					return;

				Response_GetEShopData model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ESHOP_DATA);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ESHOP_DATA);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ESHOP_DATA);
				}
			}

			@Override
			public void onFailure(Call<Response_GetEShopData> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ESHOP_DATA);
			}
		});
	}

	/**
	 * Fetches e-shop order history; an empty history goes to noDataAvailable.
	 */
	public void GetEShopOrderHistory(Request_GetEShopOrderHistory request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetEShopOrderHistory> call = service.GetEShopOrderHistory(request);
		call.enqueue(new Callback<Response_GetEShopOrderHistory>() {

			@Override
			public void onResponse(Call<Response_GetEShopOrderHistory> call,
					Response<Response_GetEShopOrderHistory> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ESHOP_ORDER_HISTORY))
					return;

				Response_GetEShopOrderHistory model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ESHOP_ORDER_HISTORY);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_ESHOP_ORDER_HISTORY);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ESHOP_ORDER_HISTORY);
				}
			}

			@Override
			public void onFailure(Call<Response_GetEShopOrderHistory> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ESHOP_ORDER_HISTORY);
			}
		});
	}

	/**
	 * Fetches the e-shop cart; the test is written as "empty leads to noDataAvailable", with
	 * onResponse as the else branch.
	 */
	public void GetEShopCart(Request_GetEShopCart request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetEShopCart> call = service.GetEShopCart(request);
		call.enqueue(new Callback<Response_GetEShopCart>() {

			@Override
			public void onResponse(Call<Response_GetEShopCart> call,
					Response<Response_GetEShopCart> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_ESHOP_CART))
					return;

				Response_GetEShopCart model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_ESHOP_CART);
				} else {
					// Only data is consulted, so a cart whose data list is reported empty goes to
					// noDataAvailable and any other cart to onResponse.
					if(Utils.isArrayEmpty(model.data)
							&& Utils.isArrayEmpty(model.data))
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_ESHOP_CART);
					else
						callBack.onResponse(model, ApiConstants.API_ID_GET_ESHOP_CART);
				}
			}

			@Override
			public void onFailure(Call<Response_GetEShopCart> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_ESHOP_CART);
			}
		});
	}

	/**
	 * Creates an e-shop order; success needs a non-empty data list in the reply.
	 */
	public void CreateEShopOrder(Request_CreateEShopOrder request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_CreateEShopOrder> call = service.CreateEShopOrder(request);
		call.enqueue(new Callback<Response_CreateEShopOrder>() {

			@Override
			public void onResponse(Call<Response_CreateEShopOrder> call,
					Response<Response_CreateEShopOrder> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_CREATE_ESHOP_ORDER))
					return;

				Response_CreateEShopOrder model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_CREATE_ESHOP_ORDER);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_CREATE_ESHOP_ORDER);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_CREATE_ESHOP_ORDER);
				}
			}

			@Override
			public void onFailure(Call<Response_CreateEShopOrder> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_CREATE_ESHOP_ORDER);
			}
		});
	}

	/**
	 * Fetches the options for the report filters; an empty list goes to noDataAvailable.
	 */
	public void GetVleReportsDropdown(Request_GetVleReportsDropdown request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetVleReportsDropdown> call = service.GetVleReportsDropdown(request);
		call.enqueue(new Callback<Response_GetVleReportsDropdown>() {

			@Override
			public void onResponse(Call<Response_GetVleReportsDropdown> call,
					Response<Response_GetVleReportsDropdown> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_VLE_REPORTS_DROPDOWN))
					return;

				Response_GetVleReportsDropdown model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_VLE_REPORTS_DROPDOWN);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_VLE_REPORTS_DROPDOWN);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_VLE_REPORTS_DROPDOWN);
				}
			}

			@Override
			public void onFailure(Call<Response_GetVleReportsDropdown> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_VLE_REPORTS_DROPDOWN);
			}
		});
	}

	/**
	 * Fetches reports with the standard non-empty data rule.
	 */
	public void GetVleReports(Request_GetVleReports request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetVleReports> call = service.GetVleReports(request);
		call.enqueue(new Callback<Response_GetVleReports>() {

			@Override
			public void onResponse(Call<Response_GetVleReports> call,
					Response<Response_GetVleReports> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_VLE_REPORTS))
					return;

				Response_GetVleReports model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_VLE_REPORTS);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_VLE_REPORTS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_VLE_REPORTS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetVleReports> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_VLE_REPORTS);
			}
		});
	}

	/**
	 * Asks the bus tracker for a vehicle's location. Like the other bus tracker calls, it reads no
	 * model.error field and never calls onError for a reply that parses; problems inside the reply
	 * go to noDataAvailable.
	 */
	public void GetBusLocation(String vehicleId, final boolean needToShow,
			final INetworkCallBack callBack) {
		showDialog(needToShow);
		// Uses the bus tracker client; its three callers pass plain values plus an API key instead
		// of a request object.
		HttpService service = getBusTrackerRetrofit().create(HttpService.class);
		// The vehicle id and AppConstants.getBusTrackerApiKey() go as separate arguments to the
		// service method, which decides how they are placed in the request.
		Call<Response_GetBusLocation> call = service.GetBusLocation(vehicleId,
				AppConstants.getBusTrackerApiKey());
		call.enqueue(new Callback<Response_GetBusLocation>() {

			@Override
			public void onResponse(Call<Response_GetBusLocation> call,
					Response<Response_GetBusLocation> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_BUS_LOCATION)) {
					return;
				}

				Response_GetBusLocation model = response.body();
				// Only the first Location entry is inspected; later entries never change the
				// outcome.
				if (!Utils.isArrayEmpty(model.Location)) {

					// A non-empty Error text on the first entry means no usable location, so it
					// goes to noDataAvailable rather than onError.
					if (TextUtils.isEmpty(model.Location.get(0).Error)
							) {
						// The comparison is exact and case-sensitive: "True" gives onResponse,
						// while "true" or "False" gives noDataAvailable.
						if (model.Location.get(0).isMapAvailable.equals("True")) {
							callBack.onResponse(model, ApiConstants.API_ID_GET_BUS_LOCATION);
						}
						else{
							callBack.noDataAvailable(model, ApiConstants.API_ID_GET_BUS_LOCATION);
						}
					} else{
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_BUS_LOCATION);
					}
				} else
					callBack.noDataAvailable(model, ApiConstants.API_ID_GET_BUS_LOCATION);
			}

			@Override
			public void onFailure(Call<Response_GetBusLocation> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_BUS_LOCATION);
			}
		});
	}

	/**
	 * Fetches the latest card swipe for a student from the bus tracker; as with GetBusLocation,
	 * server-side problems come back as noDataAvailable.
	 */
	public void GetStudentSwipe(String studentId, final boolean needToShow,
			final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getBusTrackerRetrofit().create(HttpService.class);
		Call<Response_GetStudentSwipe> call = service.GetStudentSwipe(studentId,
				AppConstants.getBusTrackerApiKey());
		call.enqueue(new Callback<Response_GetStudentSwipe>() {

			@Override
			public void onResponse(Call<Response_GetStudentSwipe> call,
					Response<Response_GetStudentSwipe> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_STUDENT_SWIPE)) {
					return;
				}
				Response_GetStudentSwipe model = response.body();
				// An empty or missing Swipe list goes to noDataAvailable.
				if (!Utils.isArrayEmpty(model.Swipe)) {
					// Only the first entry's Error is read; any text there sends the whole reply
					// to noDataAvailable.
					if(!TextUtils.isEmpty(model.Swipe.get(0).Error))
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STUDENT_SWIPE);
					else
						callBack.onResponse(model, ApiConstants.API_ID_GET_STUDENT_SWIPE);
				} else
					callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STUDENT_SWIPE);
			}

			@Override
			public void onFailure(Call<Response_GetStudentSwipe> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_STUDENT_SWIPE);
			}
		});
	}

	/**
	 * Fetches a student's swipe history between two dates. fromDate and toDate are passed through
	 * unchanged, so they must already be in whatever format the service expects.
	 */
	public void GetStudentSwipeHistory(String studentId, String fromDate,
			String toDate, final boolean needToShow,
			final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getBusTrackerRetrofit().create(HttpService.class);
		// Student id, both dates and the bus tracker API key go as four separate arguments.
		Call<Response_GetStudentSwipeHistory> call = service
				.GetStudentSwipeHistory(studentId, fromDate, toDate,
						AppConstants.getBusTrackerApiKey());
		call.enqueue(new Callback<Response_GetStudentSwipeHistory>() {

			@Override
			public void onResponse(
					Call<Response_GetStudentSwipeHistory> call,
					Response<Response_GetStudentSwipeHistory> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_STUDENT_SWIPE_HISTORY)) {
					return;
				}
				Response_GetStudentSwipeHistory model = response.body();
				// As with GetStudentSwipe, an empty list or an Error text on the first entry gives
				// noDataAvailable; otherwise the full list goes to onResponse.
				if (!Utils.isArrayEmpty(model.SwipeHistory)) {
					if(!TextUtils.isEmpty(model.SwipeHistory.get(0).Error))
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STUDENT_SWIPE_HISTORY);
					else
						callBack.onResponse(model, ApiConstants.API_ID_GET_STUDENT_SWIPE_HISTORY);
				} else
					callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STUDENT_SWIPE_HISTORY);
			}

			@Override
			public void onFailure(
					Call<Response_GetStudentSwipeHistory> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_STUDENT_SWIPE_HISTORY);
			}
		});
	}

	/**
	 * Fetches the student profile; a non-empty data list is needed for onResponse.
	 */
	public void GetStudentProfile(Request_GetStudentProfile request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetStudentProfile> call = service
				.GetStudentProfile(request);
		call.enqueue(new Callback<Response_GetStudentProfile>() {

			@Override
			public void onResponse(Call<Response_GetStudentProfile> call,
					Response<Response_GetStudentProfile> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_STUDENT_PROFILE))
					return;
				Response_GetStudentProfile model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_STUDENT_PROFILE);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_STUDENT_PROFILE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_STUDENT_PROFILE);
				}
			}

			@Override
			public void onFailure(Call<Response_GetStudentProfile> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_STUDENT_PROFILE);
			}
		});
	}

	/**
	 * Fetches uploaded documents; success is tested on the Files list rather than on data.
	 */
	public void GetUploadDocs(Request_GetUploadDocs request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetUploadDocs> call = service
				.GetUploadDocs(request);
		call.enqueue(new Callback<Response_GetUploadDocs>() {

			@Override
			public void onResponse(Call<Response_GetUploadDocs> call,
					Response<Response_GetUploadDocs> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_UPLOAD_DOCS))
					return;
				Response_GetUploadDocs model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_UPLOAD_DOCS);
				} else {
					// An empty Files list goes to noDataAvailable even when the reply has other
					// content.
					if (!Utils.isArrayEmpty(model.Files))
						callBack.onResponse(model, ApiConstants.API_ID_GET_UPLOAD_DOCS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_UPLOAD_DOCS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetUploadDocs> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_UPLOAD_DOCS);
			}
		});
	}

	/**
	 * Saves the student profile; success means is_saved in Response_SaveStudentProfile is
	 * non-empty, whatever its text.
	 */
	public void SaveStudentProfile(Request_SaveProfile request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_SaveStudentProfile> call = service
				.SaveStudentProfile(request);
		call.enqueue(new Callback<Response_SaveStudentProfile>() {

			@Override
			public void onResponse(Call<Response_SaveStudentProfile> call,
					Response<Response_SaveStudentProfile> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_STUDENT_PROFILE))
					return;

				Response_SaveStudentProfile model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_STUDENT_PROFILE);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_STUDENT_PROFILE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_STUDENT_PROFILE);
				}
			}

			@Override
			public void onFailure(Call<Response_SaveStudentProfile> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_STUDENT_PROFILE);
			}
		});
	}

	/**
	 * Fetches the list of admission contacts; an empty list goes to noDataAvailable.
	 */
	public void GetContactAdmissionTo(Request_GetContactAdmissionTo request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetContactAdmissionTo> call = service.GetContactAdmissionTo(request);
		call.enqueue(new Callback<Response_GetContactAdmissionTo>() {

			@Override
			public void onResponse(Call<Response_GetContactAdmissionTo> call,
					Response<Response_GetContactAdmissionTo> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_CONTACT_ADMISSION_TO))
					return;

				Response_GetContactAdmissionTo model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_CONTACT_ADMISSION_TO);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_CONTACT_ADMISSION_TO);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_CONTACT_ADMISSION_TO);
				}
			}

			@Override
			public void onFailure(Call<Response_GetContactAdmissionTo> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_CONTACT_ADMISSION_TO);
			}
		});
	}

	/**
	 * Submits an admission enquiry through the shared Response_Save shape.
	 */
	public void SaveContactAdmission(Request_SaveContactAdmission request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		// The service method is SaveContactAdmissionEnquiry, while the callback id is
		// API_ID_SAVE_CONTACT_ADMISSION.
		Call<Response_Save> call = service.SaveContactAdmissionEnquiry(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_CONTACT_ADMISSION))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_CONTACT_ADMISSION);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_CONTACT_ADMISSION);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_CONTACT_ADMISSION);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_CONTACT_ADMISSION);
			}
		});
	}

	/**
	 * Fetches re-enrolment data with the standard non-empty data rule.
	 */
	public void GetReEnrolment(Request_GetReEnrolment request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetReEnrolment> call = service.GetReEnrolment(request);
		call.enqueue(new Callback<Response_GetReEnrolment>() {

			@Override
			public void onResponse(Call<Response_GetReEnrolment> call,
					Response<Response_GetReEnrolment> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_RE_ENROLMENT))
					return;

				Response_GetReEnrolment model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_RE_ENROLMENT);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_RE_ENROLMENT);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_RE_ENROLMENT);
				}
			}

			@Override
			public void onFailure(Call<Response_GetReEnrolment> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_RE_ENROLMENT);
			}
		});
	}

	/**
	 * Fetches re-enrolment status, a single string field.
	 */
	public void GetReEnrolmentStatus(Request_GetReEnrolmentStatus request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetReEnrolmentStatus> call = service.GetReEnrolmentStatus(request);
		call.enqueue(new Callback<Response_GetReEnrolmentStatus>() {

			@Override
			public void onResponse(Call<Response_GetReEnrolmentStatus> call,
					Response<Response_GetReEnrolmentStatus> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_RE_ENROLMENT_STATUS))
					return;

				Response_GetReEnrolmentStatus model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_RE_ENROLMENT_STATUS);
				} else {
					// Any non-empty Status goes to onResponse; the caller must interpret the text,
					// since no value is treated as failure here.
					if (!TextUtils.isEmpty(model.Status))
						callBack.onResponse(model, ApiConstants.API_ID_GET_RE_ENROLMENT_STATUS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_RE_ENROLMENT_STATUS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetReEnrolmentStatus> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_RE_ENROLMENT_STATUS);
			}
		});
	}

	/**
	 * Submits re-enrolment; the usual is_saved rule decides between onResponse and
	 * noDataAvailable.
	 */
	public void SaveReEnrolment(Request_SaveReEnrolment request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SaveReEnrolment(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_RE_ENROLMENT))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_RE_ENROLMENT);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_RE_ENROLMENT);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_RE_ENROLMENT);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_RE_ENROLMENT);
			}
		});
	}

	/**
	 * Fetches the notifications log; an empty list goes to noDataAvailable.
	 */
	public void GetNotificationsLog(Request_GetNotificationsLog request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetNotificationsLog> call = service.GetNotificationsLog(request);
		call.enqueue(new Callback<Response_GetNotificationsLog>() {

			@Override
			public void onResponse(Call<Response_GetNotificationsLog> call,
					Response<Response_GetNotificationsLog> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_NOTIFICATIONS_LOG))
					return;

				Response_GetNotificationsLog model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_NOTIFICATIONS_LOG);
				} else {
					if (!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_NOTIFICATIONS_LOG);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_NOTIFICATIONS_LOG);
				}
			}

			@Override
			public void onFailure(Call<Response_GetNotificationsLog> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_NOTIFICATIONS_LOG);
			}
		});
	}

	/**
	 * Marks notifications as read; success is a non-empty is_read string rather than is_saved.
	 */
	public void MarkNotificationsRead(Request_MarkNotificationsRead request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_MarkNotificationsRead> call = service.MarkNotificationsRead(request);
		call.enqueue(new Callback<Response_MarkNotificationsRead>() {

			@Override
			public void onResponse(Call<Response_MarkNotificationsRead> call,
					Response<Response_MarkNotificationsRead> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_MARK_NOTIFICATIONS_READ))
					return;

				Response_MarkNotificationsRead model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_MARK_NOTIFICATIONS_READ);
				} else {
					// As with is_saved, any non-empty text counts, so a value of "false" still
					// goes to onResponse.
					if (!TextUtils.isEmpty(model.is_read))
						callBack.onResponse(model, ApiConstants.API_ID_MARK_NOTIFICATIONS_READ);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_MARK_NOTIFICATIONS_READ);
				}
			}

			@Override
			public void onFailure(Call<Response_MarkNotificationsRead> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_MARK_NOTIFICATIONS_READ);
			}
		});
	}

	/**
	 * Fetches the teacher list for contacting teachers, with the standard non-empty data rule.
	 */
	public void GetTeachers(Request_GetTeachers request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTeachers> call = service.GetTeachers(request);
		call.enqueue(new Callback<Response_GetTeachers>() {

			@Override
			public void onResponse(Call<Response_GetTeachers> call,
					Response<Response_GetTeachers> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TEACHERS))
					return;

				Response_GetTeachers model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TEACHERS);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TEACHERS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TEACHERS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTeachers> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TEACHERS);
			}
		});
	}

	/**
	 * Sends an email to a teacher through the shared Response_Save shape; any non-empty is_saved
	 * counts as sent from this method's point of view.
	 */
	public void EmailTeacher(Request_EmailTeacher request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.EmailTeacher(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_EMAIL_TEACHER))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_EMAIL_TEACHER);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_EMAIL_TEACHER);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_EMAIL_TEACHER);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_EMAIL_TEACHER);
			}
		});
	}

	/**
	 * Fetches saving plans; an empty list goes to noDataAvailable.
	 */
	public void GetSavingPlans(Request_GetSavingPlans request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetSavingPlans> call = service.GetSavingPlans(request);
		call.enqueue(new Callback<Response_GetSavingPlans>() {

			@Override
			public void onResponse(Call<Response_GetSavingPlans> call,
					Response<Response_GetSavingPlans> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_SAVING_PLANS))
					return;

				Response_GetSavingPlans model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_SAVING_PLANS);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_SAVING_PLANS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_SAVING_PLANS);
				}
			}

			@Override
			public void onFailure(Call<Response_GetSavingPlans> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_SAVING_PLANS);
			}
		});
	}

	/**
	 * Fetches dining information with the standard non-empty data rule.
	 */
	public void GetDining(Request_GetDining request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetDining> call = service.GetDining(request);
		call.enqueue(new Callback<Response_GetDining>() {

			@Override
			public void onResponse(Call<Response_GetDining> call,
					Response<Response_GetDining> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_DINING))
					return;

				Response_GetDining model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_DINING);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_DINING);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_DINING);
				}
			}

			@Override
			public void onFailure(Call<Response_GetDining> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_DINING);
			}
		});
	}

	/**
	 * Fetches fee information; an empty data list goes to noDataAvailable.
	 */
	public void GetFeesInfo(Request_GetFeesInfo request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetFeesInfo> call = service.GetFeesInfo(request);
		call.enqueue(new Callback<Response_GetFeesInfo>() {

			@Override
			public void onResponse(Call<Response_GetFeesInfo> call,
					Response<Response_GetFeesInfo> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_FEES_INFO))
					return;

				Response_GetFeesInfo model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_FEES_INFO);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_FEES_INFO);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_FEES_INFO);
				}
			}

			@Override
			public void onFailure(Call<Response_GetFeesInfo> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_FEES_INFO);
			}
		});
	}

	/**
	 * Fetches tuition fees; success is tested on the tabs list.
	 */
	public void GetTuitionFees(Request_GetTuitionFee request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTuitionFee> call = service.GetTuitionFees(request);
		call.enqueue(new Callback<Response_GetTuitionFee>() {

			@Override
			public void onResponse(Call<Response_GetTuitionFee> call,
					Response<Response_GetTuitionFee> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TUITION_FEES))
					return;

				Response_GetTuitionFee model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TUITION_FEES);
				} else {
					// An empty tabs list gives noDataAvailable even if other fields are filled.
					if(!Utils.isArrayEmpty(model.tabs))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TUITION_FEES);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TUITION_FEES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTuitionFee> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TUITION_FEES);
			}
		});
	}

	/**
	 * Fetches tuition fee details for one selection, with the standard non-empty data rule.
	 */
	public void GetTuitionFeesDetail(Request_GetTuitionFeeDetail request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTuitionFeeDetail> call = service.GetTuitionFeesDetail(request);
		call.enqueue(new Callback<Response_GetTuitionFeeDetail>() {

			@Override
			public void onResponse(Call<Response_GetTuitionFeeDetail> call,
					Response<Response_GetTuitionFeeDetail> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TUITION_FEES_DETAIL))
					return;

				Response_GetTuitionFeeDetail model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TUITION_FEES_DETAIL);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TUITION_FEES_DETAIL);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TUITION_FEES_DETAIL);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTuitionFeeDetail> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TUITION_FEES_DETAIL);
			}
		});
	}

	/**
	 * Submits a parent testimonial through the shared Response_Save shape.
	 */
	public void SaveParentTestimonials(Request_SaveParentTestimonials request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SaveParentTestimonials(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_PARENT_TESTIMONIALS))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_PARENT_TESTIMONIALS);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_PARENT_TESTIMONIALS);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_PARENT_TESTIMONIALS);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_PARENT_TESTIMONIALS);
			}
		});
	}

	/**
	 * Fetches transport areas; success is tested on the area list.
	 */
	public void GetTransportArea(Request_GetTransportArea request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetTransportArea> call = service.GetTransportArea(request);
		call.enqueue(new Callback<Response_GetTransportArea>() {

			@Override
			public void onResponse(Call<Response_GetTransportArea> call,
					Response<Response_GetTransportArea> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_TRANSPORT_AREA))
					return;

				Response_GetTransportArea model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_TRANSPORT_AREA);
				} else {
					// An empty area list goes to noDataAvailable, leaving the caller with nothing
					// to offer for selection.
					if(!Utils.isArrayEmpty(model.area))
						callBack.onResponse(model, ApiConstants.API_ID_GET_TRANSPORT_AREA);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_TRANSPORT_AREA);
				}
			}

			@Override
			public void onFailure(Call<Response_GetTransportArea> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_TRANSPORT_AREA);
			}
		});
	}

	/**
	 * Saves transport information with the usual non-empty is_saved rule.
	 */
	public void SaveTransportInfo(Request_SaveTransportInfo request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_Save> call = service.SaveTransportInfo(request);
		call.enqueue(new Callback<Response_Save>() {

			@Override
			public void onResponse(Call<Response_Save> call,
					Response<Response_Save> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SAVE_TRANSPORT_INFO))
					return;

				Response_Save model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SAVE_TRANSPORT_INFO);
				} else {
					if (!TextUtils.isEmpty(model.is_saved))
						callBack.onResponse(model, ApiConstants.API_ID_SAVE_TRANSPORT_INFO);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SAVE_TRANSPORT_INFO);
				}
			}

			@Override
			public void onFailure(Call<Response_Save> call, Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SAVE_TRANSPORT_INFO);
			}
		});
	}

	/**
	 * Nischint
	 */
	public void AuthenticateNischint(Request_AuthenticateNischint request,
			final boolean needToShow, final INetworkCallBack callBack) {
		// Authenticates against a separate service. It unpacks auth_key, email and os from the
		// request object into three arguments, and it never calls noDataAvailable: the reply is
		// either a success or an error.
		showDialog(needToShow);
		// getNischintRetrofit is used only by this method.
		HttpService service = getNischintRetrofit().create(HttpService.class);
		// The request object itself is not sent; only these three fields are passed, so new fields
		// added to Request_AuthenticateNischint have no effect unless this call is changed.
		Call<Response_AuthenticateNischint> call = service
				.AuthenticateNischint(request.auth_key, request.email,
						request.os);
		call.enqueue(new Callback<Response_AuthenticateNischint>() {

			@Override
			public void onResponse(Call<Response_AuthenticateNischint> call,
					Response<Response_AuthenticateNischint> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_AUTHENTICATE_NISCHINT))
					return;

				Response_AuthenticateNischint model = response.body();
				// Success requires status to equal "success" exactly; any other value, for example
				// "failed" or "Success", goes to onError.
				if (model.status.equals("success")) {
					callBack.onResponse(model, ApiConstants.API_ID_AUTHENTICATE_NISCHINT);
				} else {
					// The server's own message is wrapped by the String overload of getErrorModel,
					// so the user sees the server text with error_code "0".
					callBack.onError(getErrorModel(model.data.message),
							ApiConstants.API_ID_AUTHENTICATE_NISCHINT);
				}
			}

			@Override
			public void onFailure(Call<Response_AuthenticateNischint> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_AUTHENTICATE_NISCHINT);
			}
		});
	}
	
	
	/**
	 * Registers the device for push messages; success means the reply carries a non-empty
	 * mobile_id.
	 */
	public void RegisterDevice(Request_RegisterDevice request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_RegisterDevice> call = service
				.RegisterDevice(request);
		call.enqueue(new Callback<Response_RegisterDevice>() {

			@Override
			public void onResponse(Call<Response_RegisterDevice> call,
					Response<Response_RegisterDevice> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_REGISTER_DEVICE))
					return;

				Response_RegisterDevice model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_REGISTER_DEVICE);
				} else {
					// A null or empty mobile_id gives noDataAvailable, so the caller only gets
					// onResponse when there is an id to keep.
					if (!TextUtils.isEmpty(model.mobile_id))
						callBack.onResponse(model, ApiConstants.API_ID_REGISTER_DEVICE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_REGISTER_DEVICE);
				}
			}

			@Override
			public void onFailure(Call<Response_RegisterDevice> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_REGISTER_DEVICE);
			}
		});
	}
	
	
	/**
	 * Sends the user's reply to a notification; success is a non-empty response string.
	 */
	public void SendNotificationResposne(Request_SendNotificationResponse request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_SendNotificationResponse> call = service.SendNotificationResposne(request);
		call.enqueue(new Callback<Response_SendNotificationResponse>() {

			@Override
			public void onResponse(Call<Response_SendNotificationResponse> call,
					Response<Response_SendNotificationResponse> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_SEND_NOTIFICATION_RESPONSE))
					return;

				Response_SendNotificationResponse model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_SEND_NOTIFICATION_RESPONSE);
				} else {
					// Any non-empty response text goes to onResponse; null or "" goes to
					// noDataAvailable.
					if (!TextUtils.isEmpty(model.response))
						callBack.onResponse(model, ApiConstants.API_ID_SEND_NOTIFICATION_RESPONSE);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_SEND_NOTIFICATION_RESPONSE);
				}
			}

			@Override
			public void onFailure(Call<Response_SendNotificationResponse> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_SEND_NOTIFICATION_RESPONSE);
			}
		});
	}
	
	/**
	 * Fetches pending messages; an empty data list goes to noDataAvailable.
	 */
	public void GetPendingMessages(Request_GetPendingMessages request,
			final boolean needToShow, final INetworkCallBack callBack) {
		showDialog(needToShow);
		HttpService service = getRetrofit().create(HttpService.class);
		Call<Response_GetPendingMessages> call = service.GetPendingMessages(request);
		call.enqueue(new Callback<Response_GetPendingMessages>() {

			@Override
			public void onResponse(Call<Response_GetPendingMessages> call,
					Response<Response_GetPendingMessages> response) {
				hideDialog(needToShow);
				if (!isSuccessful(response, callBack, ApiConstants.API_ID_GET_PENDING_MESSAGES))
					return;

				Response_GetPendingMessages model = response.body();
				if (model.error != null) {
					callBack.onError(model.error, ApiConstants.API_ID_GET_PENDING_MESSAGES);
				} else {
					if(!Utils.isArrayEmpty(model.data))
						callBack.onResponse(model, ApiConstants.API_ID_GET_PENDING_MESSAGES);
					else
						callBack.noDataAvailable(model, ApiConstants.API_ID_GET_PENDING_MESSAGES);
				}
			}

			@Override
			public void onFailure(Call<Response_GetPendingMessages> call,
					Throwable t) {
				hideDialog(needToShow);
				callBack.onError(getErrorModel(t), ApiConstants.API_ID_GET_PENDING_MESSAGES);
			}
		});
	}
	
	/**
	 * Gate run first by every onResponse. It returns true for 2xx statuses. For other statuses it
	 * reports the problem itself and returns false, so callers only need to stop. For example, a
	 * 500 calls onError with MESSAGE_SOMETHING_WRONG, while a 401 on an ordinary screen calls no
	 * callback at all because the user is sent to the login screen.
	 */
	private boolean isSuccessful(Response response, INetworkCallBack callBack,
			String apiId) {
		// Retrofit's isSuccessful covers codes 200 to 299; a 204 or a 3xx reply is handled
		// accordingly.
		if (response.isSuccessful())
			return true;
		else {
			// Only 401 gets special handling; 403, 404 and 5xx all fall through to the generic
			// error below.
			if (response.code() == 401) {
				// Session expired: clear the stored login and go back to the login screen
				if (!(mActivity instanceof Activity_Login)
						&& mActivity != null) {
					// These three preference writes log the user out locally: the sent-to-server
					// flag goes back to KEY_FALSE, and the stored credentials JSON and login token
					// become empty strings.
					PreferenceUtils.savePrefrences(
							AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER,
							AppConstants.KEY_FALSE);
					PreferenceUtils.savePrefrences(
							AppConstants.PREF_KEY_USER_CREDENTIALS_JSON,
							"");
					PreferenceUtils.savePrefrences(
							AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN,
							"");
					// The cart is emptied with the same activity and context, so no cart from the
					// expired session remains for the next login.
					EShopDbManager.getInstance(mActivity, context).emptyCart();
					
					// The current screen is finished so that pressing back from the login screen
					// does not return to it.
					mActivity.finish();
					
					// The intent is built from mActivity, which is still usable for startActivity
					// even though finish was called just above.
					Intent loginIntent = new Intent(mActivity, Activity_Login.class);
					// With CLEAR_TOP and SINGLE_TOP, if a login screen is already in the task, the
					// screens above it are cleared and it is reused rather than a second one being
					// created.
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// setFlags replaces the whole flag set, leaving exactly CLEAR_TOP, NEW_TASK
					// and SINGLE_TOP on the intent.
					loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// No callback fires on this path, so a caller waiting on this request only
					// sees its screen replaced by the login screen.
					mActivity.startActivity(loginIntent);
				} else
					callBack.onError(
							getErrorModel(ErrorText.MESSAGE_SOMETHING_WRONG),
							apiId);
			} else
				callBack.onError(
						getErrorModel(ErrorText.MESSAGE_SOMETHING_WRONG),
						apiId);
			// Returned on both branches, so callers stop before reading a body that a failed
			// response does not carry.
			return false;
		}
	}

	/**
	 * Takes the same flag that the request method later passes to hideDialog, which keeps each
	 * show paired with a hide.
	 */
	private void showDialog(boolean needToShow) {
		if (needToShow)
			CustomProgressDialog.getInstance().showDialog(context);
	}

	/**
	 * Checks needToShow so that background calls made with false never dismiss a dialog they did
	 * not open.
	 */
	private void hideDialog(boolean needToShow) {
		if (needToShow)
			CustomProgressDialog.getInstance().hideDialog();
	}

	/**
	 * Maps a transport failure to a user message. Only an UnknownHostException while
	 * Utils.isInternetAvailable reports no connection yields MESSAGE_NETWORK_FAILURE. For example,
	 * a request made with networking off gives the network message, while a host lookup failure
	 * with the network up, a timeout or a JSON mismatch all give MESSAGE_SOMETHING_WRONG.
	 */
	private Response_Error getErrorModel(Throwable t) {
		String message = ErrorText.MESSAGE_SOMETHING_WRONG;

		if (t instanceof UnknownHostException) {
			// The connectivity check separates "device offline" from "host unreachable while
			// online", which otherwise throw the same exception.
			if (Utils.isInternetAvailable(context)) {
				message = ErrorText.MESSAGE_SOMETHING_WRONG;
			} else {
				message = ErrorText.MESSAGE_NETWORK_FAILURE;
			}
		} else if (t instanceof JsonSyntaxException) {
			message = ErrorText.MESSAGE_SOMETHING_WRONG;
		} else if (t instanceof SocketTimeoutException) {
			message = ErrorText.MESSAGE_SOMETHING_WRONG;
		} else {
			message = ErrorText.MESSAGE_SOMETHING_WRONG;
		}

		// Delegates to the String overload so that every error built here has the same shape.
		return getErrorModel(message);
	}

	/**
	 * Builds the Response_Error passed to onError for local failures and for the authentication
	 * message; error_code is always "0" and exception_message is always "" for errors made here,
	 * which tells them apart from errors the server puts in a body.
	 */
	private Response_Error getErrorModel(String error_message) {
		Response_Error r = new Response_Error();
		r.error_code = "0";
		r.error_message = error_message;
		r.exception_message = "";

		return r;
	}

	/**
	 * Main API client, used by most request methods. Each call builds a new OkHttpClient with
	 * 60-second read and connect timeouts and a Gson converter, so changing timeouts or adding
	 * interceptors here affects only requests made after the change.
	 */
	private Retrofit getRetrofit() {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(60,
				TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
		OkHttpClient client = httpClient.build();

		// Retrofit requires the base URL to end with "/", so that the relative paths declared in
		// HttpService are resolved under it.
		Retrofit retrofit = new Retrofit.Builder().client(client)
				.baseUrl("http://api.vle.example/")
				.addConverterFactory(GsonConverterFactory.create()).build();

		return retrofit;
	}
	
	/**
	 * Same timeouts and converter as getRetrofit but a different base URL; only GetAttachments,
	 * SaveAttachments and DeleteAttachments use it.
	 */
	private Retrofit getRetrofitWorkflow() {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(60,
				TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
		OkHttpClient client = httpClient.build();

		Retrofit retrofit = new Retrofit.Builder().client(client)
				.baseUrl("http://203.0.113.10/")
				.addConverterFactory(GsonConverterFactory.create()).build();

		return retrofit;
	}
	
	/**
	 * Client for the three bus tracker calls, GetBusLocation, GetStudentSwipe and
	 * GetStudentSwipeHistory, with the same 60-second timeouts and Gson parsing.
	 */
	private Retrofit getBusTrackerRetrofit() {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(60,
				TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
		OkHttpClient client = httpClient.build();

		Retrofit retrofit = new Retrofit.Builder().client(client)
				.baseUrl("http://www.gatexgps.com/")
				.addConverterFactory(GsonConverterFactory.create()).build();

		return retrofit;
	}
	
	/**
	 * Client used only by AuthenticateNischint, with the same timeouts and converter as the other
	 * three builders.
	 */
	private Retrofit getNischintRetrofit() {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(60,
				TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
		OkHttpClient client = httpClient.build();

		Retrofit retrofit = new Retrofit.Builder().client(client)
				.baseUrl("https://nischint.co/")
				.addConverterFactory(GsonConverterFactory.create()).build();

		return retrofit;
	}
}
