/*
 * Declares the app's remote endpoints as Retrofit methods, each mapping a request model to an HTTP
 * call that yields a typed response model. Most methods POST a JSON body, so the request object's
 * fields define the payload. The bus-tracker methods use GET with query parameters, and
 * AuthenticateNischint sends form fields. Several methods share one path, such as
 * api/Home/SaveParentRemarks or api/Resources/GetAllResource, and differ only in body and response
 * types, so the body contents tell the server which operation is meant. UploadFile gives an
 * absolute URL, which Retrofit uses in place of the base URL.
 */
package com.lorvevan.fortesvle.interfaces;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation at runtime, and each relative path is resolved against
 * the base URL of that Retrofit instance. The returned Call sends nothing until execute or enqueue
 * runs it. A Call can run only once, so use clone to repeat it. GetAssessments is overloaded, and
 * the argument's type picks either the assessments endpoint or the assessment-reports endpoint.
 * GetReEnrolment and GetReEnrolmentForPayOnline send the same request type to the same path, but
 * they parse the reply into different response classes.
 */
public interface HttpService {

    // Login request
    @Headers("Content-Type: application/json")
    @POST("api/Auth/Login")
    Call<Response_LoginVLE> LoginVLE(@Body Request_LoginVLE loginVLE);

    // Registration Information
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetRegisterationInfo")
    Call<Response_GetRegisterationInfo> GetRegisterationInfo(@Body Request_GetRegistrationInfo registerationInfo );

    // Tuition Fees
    @Headers("Content-Type: application/json")
    @POST("api/FeePayment/GetFeePayment")
    Call<Response_GetTuitionFee> GetTuitionFees(@Body Request_GetTuitionFee tuitionFee);

    // Tuition Fees Details
    @Headers("Content-Type: application/json")
    @POST("api/FeePayment/GetFeePaymentDetail")
    Call<Response_GetTuitionFeeDetail> GetTuitionFeesDetail(@Body Request_GetTuitionFeeDetail feeDetail);

    // Bus Report
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetBusAttendanceData")
    Call<Response_GetBusDetails> GetBusAttendance(@Body Request_GetBusAttendance busAttendance);

    //Bus Details
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetBusDetails")
    Call<Response_GetBusDetails> GetBusDetails(@Body Request_GetBusDetails getBusDetails);

    // Dining
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetDining")
    Call<Response_GetDining> GetDining(@Body Request_GetDining diningDetails);

    // House Points
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetHousePoints")
    Call<Response_GetHousePoints> GetHousePoints(@Body Request_GetHousePoints housePoints);

    // Star Students

    @Headers("Content-Type: application/json")
    @POST("api/Home/GetStarStudents")
    Call<Response_GetStarStudents> GetStarStudents(@Body Request_GetStarStudents starStudents);

    // School Forms
    @Headers("Content-Type: application/json")
    @POST("api/Home/SchoolForm")
    Call<Response_GetSchoolForms> GetSchoolForms(@Body Request_GetSchoolForms getSchoolForms);

    // Get Planned Absence
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetPlanAbsenceData")
    Call<Response_GetPlannedAbsence> GetPlannedAbsence(@Body Request_GetPlannedAbsence plannedAbsence);

    // Get PickupBy on Absence Planning
    @Headers("Content-Type: application/json")
    @POST("api/GetPickupBy")
    Call<Response_GetPickupBy> GetPickupBy(@Body Request_GetPickupBy pickupBy);

    // Save Planned Absence
    @Headers("Content-Type: application/json")
    @POST("api/Home/SavePlanAbsence")
    Call<Response_Save> SavePlannedAbsence(@Body Request_SavePlannedAbsence savePlannedAbsence);

    // Delete Absence

    @Headers("Content-Type: application/json")
    @POST("api/Home/SavePlanAbsence")
    Call<Response_Save> DeleteAbsence(@Body Request_DeleteAbsence deleteAbsence);

    // Absence History
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetSchoolHistory")
    Call<Response_GetAbsenceHistory> GetAbsenceHistory(@Body Request_GetAbsenceHistory getAbsenceHistory);

    // Get Addendum
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetAddendum")
    Call<Response_GetAddendum> GetAddendum(@Body Request_GetAddendum getAddendum);

    // Save Addendum
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveAddendum")
    Call<Response_Save> SaveAddendum(@Body Request_SaveAddendum saveAddendum);

    // Get Messages Body
    @Headers("Content-Type: application/json")
    @POST("api/GetMessagesBody")
    Call<Response_GetMessagesBody> GetMessagesBody(@Body Request_GetMessagesBody getMessagesBody);

    // Get Contact Admission To

    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_GetContactAdmissionTo> GetContactAdmissionTo(@Body Request_GetContactAdmissionTo getContactAdmissionTo);

    // Save Contact Admission Enquiry
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_Save> SaveContactAdmissionEnquiry(@Body Request_SaveContactAdmission contactAdmission);

    // Save Follow Up Message
    @Headers("Content-Type: application/json")
    @POST("api/messages/SaveMessage")
    Call<Response_Save> SaveFollowUp(@Body Request_SaveFollowUp followUp);


    // Change Password
    @Headers("Content-Type: application/json")
    @POST("api/auth/changepassword")
    Call<Response_Save> ChangePassword(@Body Request_ChangePassword changePassword);

    // Planning

    @Headers("Content-Type: application/json")
    @POST("api/Planning/GetAllPlanning")
    Call<Response_GetPlanning> GetPlanning(@Body Request_GetPlanning getPlanning);

    // Quizzes

    @Headers("Content-Type: application/json")
    @POST("api/GetQuizzes")
    Call<Response_GetQuizzes> GetQuizzes(@Body Request_GetQuizzes getQuizzes);

    // Quiz Drop down data

    @Headers("Content-Type: application/json")
    @POST("api/GetQuizDropDownData")
    Call<Response_GetQuizDropDown> GetQuizDropDown(@Body Request_GetQuizDropDown getQuizDropDown);


    // Quiz Wizard

    @Headers("Content-Type: application/json")
    @POST("api/GetQuizWizard")
    Call<Response_GetQuizWizard> GetQuizWizard(@Body Request_GetQuizWizard getQuizWizard);

    // Save Quiz

    @Headers("Content-Type: application/json")
    @POST("api/SaveQuiz")
    Call<Response_SaveQuiz> SaveQuiz(@Body Request_SaveQuiz saveQuiz);

    // Student Profile

    @Headers("Content-Type: application/json")
    @POST("api/Attendance/GetStudentProfile")
    Call<Response_GetStudentProfile> GetStudentProfile(@Body Request_GetStudentProfile getStudentProfile);


    // Get Teachers
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_GetTeachers> GetTeachers(@Body Request_GetTeachers getTeachers);

    // Email Teacher - Post Remarks
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_Save> EmailTeacher(@Body Request_EmailTeacher emailTeacher);


    // Report Problem

    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_Save> ReportProblem(@Body Request_ReportProblem reportProblem);

    // GetCurriculum

    @Headers("Content-Type: application/json")
    @POST("api/Planning/GetAllPlanning")
    Call<Response_GetCurriculum> GetCurriculum(@Body Request_GetCurriculum getCurriculum);

    // Fees Info

    @Headers("Content-Type: application/json")
    @POST("api/GetFeesInfo")
    Call<Response_GetFeesInfo> GetFeesInfo(@Body Request_GetFeesInfo getFeesInfo);

    // Get Dashboard Info

    @Headers("Content-Type: application/json")
    @POST("api/menu/getmobiledashboard")
    Call<Response_GetDashboardInfo> GetDashboardInfo(@Body Request_GetDashboardInfo getDashboardInfo);

    // Get Saving Plans
    @Headers("Content-Type: application/json")
    @POST("api/Saving/GetSavingPlan")
    Call<Response_GetSavingPlans> GetSavingPlans(@Body Request_GetSavingPlans getSavingPlans);

    // Get Attendance Data

    @Headers("Content-Type: application/json")
    @POST("api/Attendance/GetAttendance")
    Call<Response_GetAttendance> GetAttendance(@Body Request_GetAttendance getAttendance);

    // Get Class Annoucements
    @Headers("Content-Type: application/json")
    @POST("api/Planning/GetAllPlanning")
    Call<Response_GetAllPlanning> GetAllPlanning(@Body Request_GetAllPlanning getAllPlanning);

    // Get School Annoucements
    @Headers("Content-Type: application/json")
    @POST("api/Announcements/GetAllAnnouncments")
    Call<Response_GetSchoolAnnouncements> GetSchoolAnnoucements(@Body Request_GetAnnouncements getAllAnnouncements);

    // Get Annoucements
    @Headers("Content-Type: application/json")
    @POST("api/Announcements/GetAllAnnouncments")
    Call<Response_GetAnnouncements> GetAnnouncements(@Body Request_GetAnnouncements getAnnouncements);

    // Get Assessment Subjects

    @Headers("Content-Type: application/json")
    @POST("api/Assessment/GetMySubjects")
    Call<Response_AssessmentSubjects> GetAssessmentSubjects(@Body Request_AssessmentSubjects assessmentSubjects);

    // Get Assessment Year Groups

    @Headers("Content-Type: application/json")
    @POST("api/Assessment/GetMyYeargroup")
    Call<Response_Assessments_YearGroup> GetAssessmentsYearGroup(@Body Request_Assessments_YearGroup getAssessmentsYearGroup);

    // Get Assessments

    @Headers("Content-Type: application/json")
    @POST("api/Assessment/GetMyAssessment")
    Call<Response_Assessments> GetAssessments(@Body Request_Assessments getAssessments);

    // Resources
    // Get Core Resources
    @Headers("Content-Type: application/json")
    @POST("api/Resources/GetAllResource")
    Call<Response_GetCoreResources> GetCoreResources(@Body Request_GetCoreResources getCoreResources);

    // Get Online Resources
    @Headers("Content-Type: application/json")
    @POST("api/Resources/GetAllResource")
    Call<Response_GetOnlineResources> GetOnlineResources(@Body Request_GetOnlineResources getOnlineResources);

    // Get E Books
    @Headers("Content-Type: application/json")
    @POST("api/Resources/GetAllResource")
    Call<Response_GetEbooks> GetEbooks(@Body Request_GetEbooks getEbooks);

    // Get Assessment Reports
    @Headers("Content-Type: application/json")
    @POST("api/GetAssessmentReports")
    Call<Response_GetAssessmentReports> GetAssessments(@Body Request_GetAssessmentReports getAssessmentReports);

    // Get Timetable Source
    @Headers("Content-Type: application/json")
    @POST("api/Timetable/GetTimeTableSources")
    Call<Response_GetTimeTableSource> GetTimeTableSource(@Body Request_GetTimeTableSource getTimeTableSource);

    // Get Timetable Weeks
    @Headers("Content-Type: application/json")
    @POST("api/Timetable/GetTimeTableWeeks")
    Call<Response_GetTimeTableWeeks> GetTimeTableWeeks(@Body Request_GetTimeTableWeeks getTimeTableWeeks);

    // Get Timetable for week
    @Headers("Content-Type: application/json")
    @POST("api/Timetable/GetTimeTableForWeek")
    Call<Response_GetTimeTableForWeek> GetTimeTableForWeek(@Body Request_GetTimeTableForWeek getTimeTableForWeek);



    // Save Attachment
    @Headers("Content-Type: application/json")
    @POST("WorkflowService/Services/WorkFlowService.svc/SaveAttachments")
    Call<Response_SaveAttachments> SaveAttachments(@Body Request_SaveAttachments saveAttachments);


    // Get Attachments
    @Headers("Content-Type: application/json")
    @POST("WorkflowService/Services/WorkFlowService.svc/GetAttachments")
    Call<Response_GetAttachments> GetAttachments(@Body Request_GetAttachments getAttachments);

    // Delete Attachments
    @Headers("Content-Type: application/json")
    @POST("WorkflowService/Services/WorkFlowService.svc/DeleteAttachments")
    Call<Response_DeleteAttachments> DeleteAttachments(@Body Request_DeleteAttachments deleteAttachments);


    // Forgot Password
    @Headers("Content-Type: application/json")
    @POST("api/auth/forgotpassword")
    Call<Response_Save> ForgotPassword(@Body Request_ForgotPassword forgotPassword);

    // Get UploadDocs
    @Headers("Content-Type: application/json")
    @POST("api/Attendance/GetStudentProfile")
    Call<Response_GetUploadDocs> GetUploadDocs(@Body Request_GetUploadDocs getUploadDocs);


    // Save Student Profile
    @Headers("Content-Type: application/json")
    @POST("api/Attendance/SaveStudentProfile")
    Call<Response_SaveStudentProfile> SaveStudentProfile(@Body Request_SaveProfile saveProfile);

    // Add Document for upload
    @Headers("Content-Type: application/json")
    @POST("https://apibeta.school-portal.example/api/DocFile/UploadFile")
    Call<Response_GetAttachments> UploadFile(@Body Request_GetAttachments getAttachments);

    // Authenticate

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("N4S/webresources/ws/user/authenticate")
    Call<Response_AuthenticateNischint> AuthenticateNischint(@Field("auth_key") String auth_key, @Field("email") String email, @Field("os") String os);

    // Register Device with GCM

    @Headers("Content-Type: application/json")
    @POST("api/Home/RegisterDevice")
    Call<Response_RegisterDevice> RegisterDevice(@Body Request_RegisterDevice registerDevice);

    // Get Pending Messages from server

    @Headers("Content-Type: application/json")
    @POST("api/Home/GCMGetPendingMessages")
    Call<Response_GetPendingMessages> GetPendingMessages(@Body Request_GetPendingMessages getPendingMessages);

    // Send Notification response from client to server

    @Headers("Content-Type: application/json")
    @POST("api/Home/SendNotificationsResponse")
    Call<Response_SendNotificationResponse> SendNotificationResposne(@Body Request_SendNotificationResponse sendNotificationResponse);

    // Get Notifications Log
    @Headers("Content-Type: application/json")
    @POST("api/Home/NotificationLog")
    Call<Response_GetNotificationsLog> GetNotificationsLog(@Body Request_GetNotificationsLog getNotificationsLog);

    // Mark Notifications Read
    @Headers("Content-Type: application/json")
    @POST("api/home/MarkNotifications")
    Call<Response_MarkNotificationsRead> MarkNotificationsRead(@Body Request_MarkNotificationsRead markNotificationsRead);

    // Save Parent Testimonials
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveParentRemarks")
    Call<Response_Save> SaveParentTestimonials(@Body Request_SaveParentTestimonials saveParentTestimonials);

    // VLE Messages
    @Headers("Content-Type: application/json")
    @POST("api/Messages/StudentMessage")
    Call<Response_GetVleMessages> GetVleMessages(@Body Request_GetMessages getVleMessages);

    // VLE Reports

    @Headers("Content-Type: application/json")
    @POST("api/Report/GetVleReports")
    Call<Response_GetVleReports> GetVleReports(@Body Request_GetVleReports getVleReports);

    // VLE Reports Dropdown
    @Headers("Content-Type: application/json")
    @POST("api/Report/GetVleReportsDropdown")
    Call<Response_GetVleReportsDropdown> GetVleReportsDropdown(@Body Request_GetVleReportsDropdown getVleReportsDropdown);

    // Download EShop Data

    @Headers("Content-Type: application/json")
    @POST("api/GetEShopData")
    Call<Response_GetEShopData> GetEShopData(@Body Request_GetEShopData getEShopData);

    // Download EShop Cart

    @Headers("Content-Type: application/json")
    @POST("api/GetEShopCart")
    Call<Response_GetEShopCart> GetEShopCart(@Body Request_GetEShopCart getEShopCart);

    // Download EShop OrderHistory

    @Headers("Content-Type: application/json")
    @POST("api/GetEShopOrderHistory")
    Call<Response_GetEShopOrderHistory> GetEShopOrderHistory(@Body Request_GetEShopOrderHistory getEShopOrderHistory);

    // Create EShopOrder
    @Headers("Content-Type: application/json")
    @POST("api/CreateEShopOrder")
    Call<Response_CreateEShopOrder> CreateEShopOrder(@Body Request_CreateEShopOrder createEShopOrder);
    // Get Re - Enrolment Status
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetReEnrolmentStaus")
    Call<Response_GetReEnrolmentStatus> GetReEnrolmentStatus(@Body Request_GetReEnrolmentStatus getReEnrolmentStatus);

    // Get Re - Enrolment
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetReEnrolment")
    Call<Response_GetReEnrolment> GetReEnrolment(@Body Request_GetReEnrolment getReEnrolment);

    // Save Re - Enrolment
    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveReEnrolment")
    Call<Response_Save> SaveReEnrolment(@Body Request_SaveReEnrolment saveReEnrolment);

    // Get Re - Enrolment for Fee Payment
    @Headers("Content-Type: application/json")
    @POST("api/Home/GetReEnrolment")
    Call<Response_GetTuitionFeeDetail> GetReEnrolmentForPayOnline(@Body Request_GetReEnrolment getReEnrolment);

    // Get Transport Areas

    @Headers("Content-Type: application/json")
    @POST("api/Home/GetTransportData")
    Call<Response_GetTransportArea> GetTransportArea(@Body Request_GetTransportArea getTransportArea);

    // Save Transport Information

    @Headers("Content-Type: application/json")
    @POST("api/Home/SaveTransportInfo")
    Call<Response_Save> SaveTransportInfo(@Body Request_SaveTransportInfo saveTransportInfo);

    // Bus Tracker API calls

    // Get Bus Location for a student
    @GET("ParentsWatch/api/GetLocation")
    Call<Response_GetBusLocation> GetBusLocation(@Query("studentId") String studentId, @Query("apikey") String apikey);

    // Get Student Swipe for a student

    @GET("ParentsWatch/api/GetSwipe")
    Call<Response_GetStudentSwipe> GetStudentSwipe(@Query("studentId") String studentId, @Query("apikey") String apikey);

    // Get Student Swipe History for a student

    @GET("ParentsWatch/api/GetSwipeHistory")
    Call<Response_GetStudentSwipeHistory> GetStudentSwipeHistory(@Query("studentId") String studentId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("apikey") String apikey);


    // Get Class Announcements
    @Headers("Content-Type: application/json")
    @POST("api/GetClassAnnouncements")
    Call<Response_GetClassAnnoucements> GetClassAnnoucements(@Body Request_GetClassAnnouncements getClassAnnouncements);

}
