/*
 * Declares the Retrofit service interface that the app's network layer uses to reach the school
 * server. Retrofit builds an implementation from these annotations, and each method returns a Call
 * that sends nothing until execute() or enqueue() is invoked. Most GET methods take a complete
 * @Url, so the caller builds the path and query string itself. The remaining methods fix a path
 * and fill it from @Query, @Field, @Body, @Part or @Header arguments. The interface keeps no
 * state, so calls can be made in any order; any sequence, such as fetching a token before sending
 * SMS, is left to the callers.
 */
package com.dalvenix.strawberry.api_response;

import com.dalvenix.strawberry.ModelMainActivity;
import com.dalvenix.strawberry.adapter.LikeBy;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.strawberry.java_package.appUserReport.AppUserReportResponse;
import com.dalvenix.strawberry.java_package.appVersion.AppversionRootObject;
import com.dalvenix.strawberry.java_package.app_setting.AppSettingResponse;
import com.dalvenix.strawberry.java_package.assignment.Assignments;
import com.dalvenix.strawberry.java_package.assignment.AssingnmentMainModel;
import com.dalvenix.strawberry.java_package.assignment.Staff_Assign_Main_Model;
import com.dalvenix.strawberry.java_package.assignment.SubjectAssignment;
import com.dalvenix.strawberry.java_package.assignment.SubmitAssignResponse;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.MarkAttModel;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SendAbsenteeSmsRequest;
import com.dalvenix.strawberry.java_package.attendance.model.AttendanceModule;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttSummary;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainClassAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainStudentAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch.ModelStudentSearch;
import com.dalvenix.strawberry.java_package.attendanceReport.model.StaffTypeResponse;
import com.dalvenix.strawberry.java_package.bankStatementRpt.MonthYearSalAccountResponse;
import com.dalvenix.strawberry.java_package.birthday.Birthday_main_model;
import com.dalvenix.strawberry.java_package.board.CurrentUpdatesModel;
import com.dalvenix.strawberry.java_package.board.QuestionModel;
import com.dalvenix.strawberry.java_package.busLocation.BusLocationResponse;
import com.dalvenix.strawberry.java_package.circular.CircularDetails;
import com.dalvenix.strawberry.java_package.circular.MainCircularDetails;
import com.dalvenix.strawberry.java_package.class_mate_list.MainModelClassmate;
import com.dalvenix.strawberry.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.strawberry.java_package.gallery.Model.GalleryMain;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumMain;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Model.FavouritesMainModel;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Model.LikeMainModel;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoMain;
import com.dalvenix.strawberry.java_package.gallery.search.Model.SearchGalleryMain;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.strawberry.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ModelLeaveRequest;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelApproveReject;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelMainLeaveReport;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanRequestModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanListResponse;
import com.dalvenix.strawberry.java_package.library.isbnScanner.Barcode;
import com.dalvenix.strawberry.java_package.library.model.ModelMainLibrary;
import com.dalvenix.strawberry.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelLatestBook;
import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.dalvenix.strawberry.java_package.main_profile.MainProfileModel;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalCardModel;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalHistoryResponse;
import com.dalvenix.strawberry.java_package.message.ConversationModel;
import com.dalvenix.strawberry.java_package.message.MessageInnerModel;
import com.dalvenix.strawberry.java_package.message.Message_Model;
import com.dalvenix.strawberry.java_package.message.SentModel;
import com.dalvenix.strawberry.java_package.message.compose.ComposeMessageModel;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.message.compose.PostAppSMSRequest;
import com.dalvenix.strawberry.java_package.message.compose.SMSTokenResponse;
import com.dalvenix.strawberry.java_package.message.compose.StudentParentStaffContactModel;
import com.dalvenix.strawberry.java_package.notice.MainNoticeDetailModel;
import com.dalvenix.strawberry.java_package.notice.MainNoticeModel;
import com.dalvenix.strawberry.java_package.payment.FeeReceiptRequest;
import com.dalvenix.strawberry.java_package.payment.FeeReceiptResponse;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.AcademicPerformance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.FeeSummery;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.strawberry.java_package.question.MainAnswerModel;
import com.dalvenix.strawberry.java_package.reportCard.MainReportCardModel;
import com.dalvenix.strawberry.java_package.reports.Model.AppUserModel;
import com.dalvenix.strawberry.java_package.reports.Model.Class_List_Main_model;
import com.dalvenix.strawberry.java_package.reports.Model.Root_Staticals;
import com.dalvenix.strawberry.java_package.sms.SMSModule;
import com.dalvenix.strawberry.java_package.sms.SMSTypeModel;
import com.dalvenix.strawberry.java_package.sms.sms_report.RechargeLogResponse;
import com.dalvenix.strawberry.java_package.sms.sms_report.SMS_Model;
import com.dalvenix.strawberry.java_package.sms.sms_report.SmsBalanceInfoResponse;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.SalarySlipModel;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.ViewPayslipModel;
import com.dalvenix.strawberry.java_package.survey.SurveyResponseModel;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionResponseModel;
import com.dalvenix.strawberry.java_package.survey.surveyReport.SurveyReportResponse;
import com.dalvenix.strawberry.java_package.syllabus.SyllabusModel;
import com.dalvenix.strawberry.java_package.syllabus.Teacher_Syllabus_Main_Model;
import com.dalvenix.strawberry.java_package.teacherList.ProfileMainModel;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;
import com.dalvenix.strawberry.java_package.thought.RandomThought;
import com.dalvenix.strawberry.java_package.thought.Root;
import com.dalvenix.strawberry.java_package.time_table.TimeTableMainModel;
import com.dalvenix.strawberry.java_package.transport.TransDetailsModel;
import com.dalvenix.strawberry.java_package.transport.TransportDetailsResponse;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryMainReportCardModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.IsExistWeeklyPlanInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.UpdatePlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyDTLInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.java_package.whats_new.Whatsnew_Main_Model;
import com.dalvenix.strawberry.model_class.Find_school.MyPojo;
import com.dalvenix.strawberry.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Forgot_Username_Model;
import com.dalvenix.strawberry.model_class.LoginModel.UserName_Model;
import com.dalvenix.strawberry.model_class.stu_face_model.StudentFaceResponse;
import com.dalvenix.strawberry.registerDevice.ModelPostRegisterDevice;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    //profile_info
    @GET
    Call<MainProfileModel> getAll_profile_info(@Url String Url);

    //teacher_list
    @GET
    Call<TeacherMainModel> getAllteachers(@Url String Url);

    //teacher_details
    @GET
    Call<ProfileMainModel> getProfile_info(@Url String Url);

    /**
     * The URL alone picks the endpoint, and the declared type only tells the converter how to
     * parse the body. getCircularDetails and getAllCircular may therefore hit similar URLs, yet
     * they expect different JSON shapes: MainCircularDetails for one and CircularDetails for the
     * other. A body whose shape does not match the declared type fails in the converter, not at
     * the HTTP level.
     */
    @GET
    Call<MainCircularDetails> getCircularDetails(@Url String Url);


    //classate_list
    @GET
    Call<MainModelClassmate> getAllclassmate(@Url String Url);

    /**
     * getReportCard and getTryReportCard both take a caller-built URL. They differ only in the
     * model the body is parsed into, so the caller must pair each URL with the method whose model
     * fits that endpoint's reply.
     */
    @GET
    Call<MainReportCardModel> getReportCard(@Url String Url);

    //gallery list
    @GET
    Call<GalleryMain> getAllGallery(@Url String Url);

    //album_list
    @GET
    Call<AlbumMain> getAllAlbum(@Url String Url);

    //photo_video
    @GET
    Call<PhotoVideoMain> getAllPhotoVideo(@Url String Url);

    //circular fragment
    @GET
    Call<CircularDetails> getAllCircular(@Url String Url);

    //search_album
    @GET
    Call<SearchGalleryMain> getAllSearch(@Url String Url);

    ///aFav_ALBUMS
    @GET
    Call<FavouritesMainModel> favourites(@Url String Url);

    //syllabus url
    @GET
    Call<SyllabusModel> getSyllabus_url(@Url String Url);

    //timetable_api
    @GET
    Call<TimeTableMainModel> getTimeTable(@Url String Url);

    //fire_sahi_chiz'
    @GET
    Call<ModelMainActivity<LikeBy>> getSahiChiz(@Url String Url);


    //report_card_api
    @GET
    Call<TryMainReportCardModel> getTryReportCard(@Url String Url);

    //attendanceSummery + current_week'
    @GET
    Call<ModelAttSummary> getAttendanceSummary(@Url String Url);

    //otp
    @GET
    Call<EditRoot> getOtp(@Url String Url);

    //liked
    @GET
    Call<LikeMainModel> likes(@Url String Url);

    //app__user_authendiction
    @GET
    Call<BoardLogo> getUserAutheticationForAddAcc(@Url String Url);

    //GET_ExectiveAtt
    @GET
    Call<ModelMainExecutiveAttendance> getExecutiveAttendance(@Url String Url);

    //GET_TeacherAtt
    @GET
    Call<ModelMainExecutiveAttendance> getTeacherAttendance(@Url String Url);

    //GET_StaffAttReport
    @GET
    Call<ModelMainExecutiveAttendance> getStaffAttendanceRpt(@Url String Url);

    //getExectiveReports
    @GET
    Call<Root_Staticals> staticalsReports(@Url String Url);

    //GET_LEAVE_STATUS
    @GET
    Call<ModelMainStatus> getLeaveApplicationStatus(@Url String Url);

    //LEAVE_LIST_SETTING
    @GET
    Call<ModelMainLeaveApplication> getLeaveSetting(@Url String Url);

    //LEAVE_REPORT_HOD
    @GET
    Call<ModelMainLeaveReport> getLeaveReport(@Url String Url);

    //USER_REPORT
    @GET
    Call<AppUserModel> appuserReports(@Url String Url);

    //VIEW_PAYSLIP
    @GET
    Call<SalarySlipModel> getSalarySlipList(@Url String Url);

    //Best_Thought_today
    @GET
    Call<Root> getAllThought(@Url String Url);

    //answer list
    @GET
    Call<MainAnswerModel> getAllAnswer(@Url String Url);

    //multiple_user_list
    @GET
    Call<Forgot_Username_Model> multiple_user_verify_forgot(@Url String Url);

    //activity_calender_details
    @GET
    Call<ActivityCalenderRoot> activity_calender_details(@Url String Url);

    //GET_UPDATES'
    @GET
    Call<CurrentUpdatesModel> getRecentUpdate(@Url String Url);

    //GET_DALY_SMS
    @GET
    Call<SMS_Model> getDailyConsumptionSms(@Url String Url);

    //BirthdayDetails
    @GET
    Call<Birthday_main_model> getBirthdayDetails(@Url String Url);

    //GET_APP_SETTING
    @GET
    Call<AppSettingResponse> getAppSetting(@Url String Url);

    //RANDOM_THOUGHT
    @GET
    Call<RandomThought> randomThought(@Url String Url);

    //get_conevrsation_list
    @GET
    Call<ModelMainConversation> getConversationFilter(@Url String Url);

    //getConversationMessge
    @GET
    Call<ConversationModel> getConversation(@Url String Url);

    //getConversationMessge2
    @GET
    Call<ModelMainConversation> getConversation2(@Url String Url);

    //getConversationSearch
    @GET
    Call<ModelMainConversation> getConversation2Search(@Url String Url);


    //syllabus list
    @GET
    Call<SyllabusModel> getSyllabusLst(@Url String Url);

    //teacher syllabus
    @GET
    Call<Teacher_Syllabus_Main_Model> getTeacherSyllabus(@Url String Url);


    //logout_user
    @GET
    Call<IsPrExistModel> getLogoutUserResponse(@Url String Url);

    //verify_username'
    @GET
    Call<UserName_Model> getverify_username(@Url String Url);
    //verify_school'

    @GET
    Call<com.dalvenix.strawberry.model_class.verifySchool.Root> getverifyDetails(@Url String Url);

    //find_school'
    @GET
    Call<MyPojo> findSchoolDetails(@Url String Url);

    //getPortfolio_tuple
    @GET
    Call<PortfolioApiResponse> getStudentPortfolio(@Url String Url);

    //student search
    @GET
    Call<ModelStudentSearch> getStudentSearch(@Url String Url);

    //get_liked_by_list_Images'
    @GET
    Call<ModelMainActivity<LikeBy>> getAllLikeBy(@Url String Url);

    //latestBookList
    @GET
    Call<ModelMainLibrary<ModelLatestBook>> getLibraryList(@Url String Url);


    //WEEKLY_PLAN_HOME
    @GET("/api/WeeklyPlan/Report")
    Call<WeeklyPlanListHomeResponse> weeklyPlanHomeList(@Query("SchCode") String schCode,
                                                        @Query("key") String key,
                                                        @Query("ViewType") int ViewType,
                                                        @Query("TeacherID") String TeacherID,
                                                        @Query("ClassID") String ClassID, @Query("SubID") String SubID, @Query("UserID") String UserID, @Query("pg") int pg);

    //WEEKLY_PLAN_APPROVAL
    @GET("/api/WeeklyPlan/TakeAction")
    Call<WeeklyPlanListHomeResponse> weeklyPlanApproval(@Query("SchCode") String schCode,
                                                        @Query("key") String key,
                                                        @Query("PlnID") String PlnID,
                                                        @Query("Status") String Status, @Query("UserID") String UserID);

    //WEEKLY_PLAN_HOME
    @GET("/api/WeeklyPlan/ForStudent")
    Call<WeeklyPlanListHomeResponse> weeklyPlanHomeStudentList(@Query("SchCode") String schCode,
                                                               @Query("key") String key,
                                                               @Query("UserID") String UserID,
                                                               @Query("SubIDs") String SubIDs,
                                                               @Query("PlanDate") String PlanDate, @Query("pg") int pg);

    //WEEKLY_PLAN_DELTAILS
    @GET("/api/WeeklyPlan/DTL")
    Call<WeeklyDTLInfo> weeklyDTL(@Query("SchCode") String schCode,
                                  @Query("key") String key,
                                  @Query("WPID") int WPID);

    //WEEKLY_PLAN_EXISTS
    @GET
    Call<IsExistWeeklyPlanInfo> isExistWeeklyPlan(@Url String Url);


    //QuestionList
    @GET
    Call<ModelMainActivity<QuestionModel>> getAllQuestion(@Url String Url);


    //get_notice_noticebay'
    @GET
    Call<MainNoticeModel> getMainNoticeModel(@Url String Url);

    //get_notice_noticedetails'
    @GET
    Call<MainNoticeDetailModel> getMainNoticeDetails(@Url String Url);

    //GET_INBOX
    @GET
    Call<Message_Model> getInbox(@Url String Url);

    //GET_SENT_MESSAGE
    @GET
    Call<SentModel> getSent(@Url String Url);


    //GET_PAYMENT_TOKEN
    @GET("/api/School/GenerateToken")
    Call<BaseCommonResponse> getPaymentToken(@Query("schCode") String schCode,
                                             @Query("key") String key,
                                             @Query("username") String username, @Query("password") String password);

    //GET_APP_SALAYACCOUNT
    @GET
    Call<MonthYearSalAccountResponse> getMonthYearSalAccount(@Url String Url);

    //BUS_LOCATION
    @GET
    Call<BusLocationResponse> getBusLocationData(@Url String Url);

    //currentYearSignUp'
    @GET
    Call<AttendanceModule> current_year_data(@Url String Url);

    //get_ssend_consumption
    @GET
    Call<SMS_Model> getSMS_RPT_Data(@Url String Url);


    //inner message'
    @GET
    Call<MessageInnerModel> getInnerMessage(@Url String Url);


    //Teacher_Portfolio'
    @GET
    Call<PortfolioApiResponse> getStaffPortfolio(@Url String url);


    @FormUrlEncoded
    @POST("/api/Question/Report")
    Call<ModelMainActivity<QuestionModel>> reportQuestion(@Field("SchoolCode") String SchoolCode,
                                                          @Field("key") String key,
                                                          @Field("UserType") String UserType,
                                                          @Field("UserID") String UserID,
                                                          @Field("QID") String QID,
                                                          @Field("RpID") String RpID,
                                                          @Field("Reason") String Reason);

    //deleteAnswer'
    @FormUrlEncoded
    @POST("/api/Question/DeleteAns")
    Call<Root> deleteAnswer(@Field("SchoolCode") String schoolCode,
                            @Field("key") String key,
                            @Field("UserType") String userType,
                            @Field("UserID") String UserID,
                            @Field("AnID") String AnID
    );

    /**
     * Root here is the class imported from the thought package, the same type getAllThought
     * returns. getverifyDetails names a different class that is also called Root, which is why it
     * is written fully qualified.
     */
    @FormUrlEncoded
    @POST("/api/Question/PostAnswer")
    Call<Root> post_answer(@Field("SchoolCode") String SchoolCode,
                           @Field("key") String key,
                           @Field("UserType") String UserType,
                           @Field("UserID") String UserID,
                           @Field("QID") String QID,
                           @Field("Answer") String Answer
    );

    /**
     * QueImg travels as a plain string field, so no image bytes go into this form. The only
     * multipart method here for question images is UploadQuestionImg, which returns its reply as a
     * raw String.
     */
    @FormUrlEncoded
    @POST("/api/Question/Create")
    Call<Root> postquestion(@Field("SchoolCode") String SchoolCode,
                            @Field("key") String key,
                            @Field("UserType") String UserType,
                            @Field("UserID") String UserID,
                            @Field("Question") String Question,
                            @Field("QueType") String QueType,
                            @Field("QueImg") String QueImg,
                            @Field("CatID") String CatID
    );

    /**
     * Deleting a question returns the question-list wrapper rather than Root. The reply can
     * therefore be read with the same model used to show the list.
     */
    @FormUrlEncoded
    @POST("/api/Question/DeleteQue")
    Call<ModelMainActivity<QuestionModel>> deleteQuestion(@Field("SchoolCode") String SchoolCode,
                                                          @Field("key") String key,
                                                          @Field("UserType") String UserType,
                                                          @Field("UserID") String UserID,
                                                          @Field("QID") String QID
    );

    /**
     * reportThought carries the same SchoolCode, key, UserType, UserID, RpID and Reason fields as
     * reportQuestion, with ThID in place of QID. Unlike reportQuestion, it parses its reply as
     * Root.
     */
    @FormUrlEncoded
    @POST("/api/Thoughts/Report")
    Call<Root> reportThought(@Field("SchoolCode") String SchoolCode,
                             @Field("key") String key,
                             @Field("UserType") String UserType,
                             @Field("UserID") String UserID,
                             @Field("ThID") String ThID,
                             @Field("RpID") String RpID,
                             @Field("Reason") String Reason
    );

    /**
     * report_answer identifies the target by AnID and shares RpID and Reason with the other report
     * calls. Its reply uses the same Root type as post_answer and deleteAnswer.
     */
    @FormUrlEncoded
    @POST("/api/Question/ReportAns")
    Call<Root> report_answer(@Field("SchoolCode") String SchoolCode,
                             @Field("key") String key,
                             @Field("UserType") String UserType,
                             @Field("UserID") String UserID,
                             @Field("AnID") String AnID,
                             @Field("RpID") String RpID,
                             @Field("Reason") String Reason
    );

    //delete_usere_thought
    @FormUrlEncoded
    @POST("/api/Thoughts/Delete")
    Call<Root> deleteThought(@Field("SchoolCode") String SchoolCode,
                             @Field("key") String key,
                             @Field("UserType") String UserType,
                             @Field("UserID") String UserID,
                             @Field("ThID") String ThID
    );
    /**
     * Mobile and Email are both declared, and any null one is dropped from the body. A caller can
     * therefore send only the contact that RcvOn refers to. The reply uses the same
     * Forgot_Username_Model as the multiple_user_verify_forgot GET.
     */
    @FormUrlEncoded
    @POST("/api/user/GetUsername")
    Call<Forgot_Username_Model> forgot_username_verify(
            @Field("SchoolCode") String SchoolCode,
            @Field("key") String key,
            @Field("UserType") String UserType,
            @Field("RcvOn") String RcvOn,
            @Field("prvd_ID") String prvd_ID,
            @Field("CountryCode") String CountryCode,
            @Field("Mobile") String Mobile,

            @Field("Email") String Email
    );

    /**
     * Unlike forgot_username_verify, this form carries Username and no Mobile or Email field.
     * Whatever contact details are used must come from the server side. It shares the
     * Forgot_Username_Model reply type.
     */
    @FormUrlEncoded
    @POST("/api/user/GetPassword")
    Call<Forgot_Username_Model> forgot_password_verify(
            @Field("SchoolCode") String SchoolCode,
            @Field("key") String key,
            @Field("UserType") String UserType,
            @Field("RcvOn") String RcvOn,
            @Field("Username") String Username,
            @Field("CountryCode") String CountryCode,
            @Field("prvd_ID") String prvd_ID

    );

    /**
     * The new number is keyed by UserID alone, with no UserType field. The reply is parsed as
     * EditRoot, the same type getOtp returns.
     */
    @FormUrlEncoded
    @POST("/api/user/ChangeStudentMobile")
    Call<EditRoot> change_mobile_number

            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("Mobile") String Mobile,
             @Field("UserID") String UserID


            );

    @Multipart
    @POST("matchmultifaces")
    Call<StudentFaceResponse> UploadFace(
            @Query("key") String key,
            @Query("code") String code,
            @Part MultipartBody.Part file

    );


    /**
     * The new password is sent as a form field. Callers must apply any confirmation or length
     * check before calling, since none happens here.
     */
    @FormUrlEncoded
    @POST("/api/user/ChangePassword")
    Call<EditRoot> changePassword
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("UserID") String UserID,
             @Field("UserType") String UserType,
             @Field("NewPassword") String NewPassword);

    /**
     * passwordVerify posts credentials to /api/user/Validate. Its reply uses BoardLogo, the same
     * type getUserAutheticationForAddAcc returns from a GET. Username and Password travel in the
     * form body.
     */
    @FormUrlEncoded
    @POST("/api/user/Validate")
    Call<BoardLogo> passwordVerify
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("Username") String Username,
             @Field("Password") String Password);

    /**
     * This call identifies the account by OldUsername rather than by UserID, so the caller must
     * pass the username currently on record.
     */
    @FormUrlEncoded
    @POST("/api/user/ChangeUsername")
    Call<EditRoot> editUsername
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("OldUsername") String OldUsername,
             @Field("NewUsername") String NewUsername);

    /**
     * changeFbUrl, changeTwUrl and changeLinkdnUrl all post to api/user/UpdateSocialMedia. They
     * differ only in the one field name each adds, here "facebook" in lower case. That path has no
     * leading slash, so it is appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeFbUrl
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("UserID") String UserID,
             @Field("facebook") String facebook);

    /**
     * The body is serialized by the configured converter. The token is passed as the
     * AuthenticationToken header on each call, since this interface stores none. A null token
     * makes Retrofit omit the header altogether. The parameter name markAttModelrequest has no
     * bearing on what is sent.
     */
    @POST("/api/SMSService/AppSMS")
    Call<SMSTokenResponse> sendAppSMS(@Body PostAppSMSRequest markAttModelrequest, @Header("AuthenticationToken") String token);

    /**
     * The whole MedicalCardModel is serialized as the JSON body. The reply type is
     * MedicalHistoryResponse, the same one getMedicalDetails reads, so a caller can refresh its
     * view from either.
     */
    @POST("/api/User/UpdateMedicalCard")
    Call<MedicalHistoryResponse> updateUpdateMedicalDetails(@Body MedicalCardModel medicalCardModel);

    /**
     * This mirrors the medical update: the TransDetailsModel body is serialized whole, and the
     * reply is parsed as TransportDetailsResponse, the type getTransportDetails also returns.
     */
    @POST("/api/User/UpdateTransDetails")
    Call<TransportDetailsResponse> updateUpdateTransDetails(@Body TransDetailsModel transDetailsModel);


    //GET_CONTACT_lIST
    @GET
    Call<StudentParentStaffContactModel> getContact(@Url String Url);

    //GET_MESSAGE_SETTING
    @GET
    Call<Message_Model> getMessageSetting(@Url String Url);

    //GET_CLASS_LIST'
    @GET
    Call<MyClassModel> getClassList(@Url String Url);

    //COMPOSTE_MESSAGE'
    @POST("api/Message/SendMessage")
    Call<Root> compose_message(@Body ComposeMessageModel markAttModelrequest);

    //REPLY_MESSAGE
    @FormUrlEncoded
    @POST("api/Message/ReplyMessage")
    Call<Root> post_message_reply(@Field("SchoolCode") String SchoolCode,
                                  @Field("key") String key,
                                  @Field("CountryCode") int CountryCode,
                                  @Field("MsgID") int MsgID,
                                  @Field("MsgType") int MsgType,
                                  @Field("UserID") String UserID,
                                  @Field("UserType") String UserType,
                                  @Field("Body") String Body,
                                  @Field("Device") int Device,
                                  @Field("IPAddress") String IPAddress,
                                  @Field("Attachment") String Attachment,
                                  @Field("ReceiverID") int ReceiverID,
                                  @Field("ReceiverType") int ReceiverType);

    //GET_MESSAGE_SMSTYPE'
    @GET
    Call<SMSTypeModel> getSMSType(@Url String Url);

    //GET_MESSAGE_SMS_Balance_info'
    @GET
    Call<SmsBalanceInfoResponse> getSmsBalanceInfo(@Url String Url);

    //app version check
    @GET
    Call<AppversionRootObject> APPVERSION_ROOT_OBJECT_CALL(@Url String Url);

    //app user report download
    @GET
    Call<AppUserReportResponse> getAppUserReportDetails(@Url String Url);

    //app user report byte data
    @GET
    Call<AppUserReportResponse> getAppUserReportByteData(@Url String Url);

    //Attendance data
    @GET
    Call<AttendanceModule> attendanceData(@Url String Url);

    /**
     * This sends the same form as changeFbUrl to the same endpoint, but the social link goes in a
     * field named "Twitter".
     */
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeTwUrl
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("UserID") String UserID,
             @Field("Twitter") String Twitter);

    /**
     * This is the third UpdateSocialMedia variant; its link goes in the "LinkedIn" field. All
     * three send SchoolCode, key and UserID alongside it.
     */
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeLinkdnUrl
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key, @Field("UserID") String UserID,
             @Field("LinkedIn") String LinkedIn);


    //Set App Setting
    @GET
    Call<AppSettingResponse> setAppSetting(@Url String Url);


    //feeReceipt
    @POST("/api/feereceipt")
    Call<FeeReceiptResponse> getFeeReceipt(@Body FeeReceiptRequest markAttModelrequest);

    //feeReceiptDownload
    @POST("/api/receiptdownload")
    Call<FeeReceiptResponse> getFeeReceiptByteData(@Body FeeReceiptRequest markAttModelrequest);

    //transport
    @GET
    Call<TransportDetailsResponse> getTransportDetails(@Url String Url);

    //MedicalDetails
    @GET
    Call<MedicalHistoryResponse> getMedicalDetails(@Url String Url);

    //Post thoughts
    @FormUrlEncoded
    @POST("/api/Thoughts/Create")
    Call<Forgot_Username_Model> IsthoughtPosted(
            @Field("SchoolCode") String SchoolCode,
            @Field("key") String key,
            @Field("UserType") String UserType,
            @Field("UserID") String UserID,
            @Field("Quotation") String Quotation,
            @Field("Author") String Author);

    //get_survey_list
    @GET
    Call<SurveyResponseModel> GetAllSurveyList(@Url String Url);

    //get_question_list
    @GET
    Call<SurveyQuestionResponseModel> GetSurveyAllQuestionList(@Url String Url);

    //post_Survey
    @POST("/api/Survey/PostAnswer")
    Call<SurveyQuestionResponseModel>PostSurvey(@Body SurveyQuestionResponseModel markAttModelrequest);

    //post_question_image
    @POST
    @Multipart
    Call<String> UploadQuestionImg(@Url String Url, @Part MultipartBody.Part file);

    //post_profile_Image'
    @POST
    @Multipart
    Call<String> UploadProfilePic(@Url String Url, @Part MultipartBody.Part file);

    //survey_report
    @GET
    Call<SurveyReportResponse> getSurveyReport(@Url String Url);

    //lession plan
    @POST("/api/Teacher/PostLessonPlan")
    Call<CreateWeeklyPlanResponse> postAssignment(@Body LessonPlanRequestModel assignments);


    //post assignment
    @POST("/api/Academic/PostAssignment")
    Call<CreateWeeklyPlanResponse> postAssignment(@Body CreateWeeklyPlanRequest assignments);


    //delete assignment
    @POST("/api/Academic/DelAssignment")
    Call<CreateWeeklyPlanResponse> deleteAssignment(@Body Assignments assignments);


    //lession plan
    @POST("/api/Teacher/LessonPlanAction")
    Call<CreateWeeklyPlanResponse> postLessonPlanAction(@Body LessonPlanActionModel lessonPlanActionModel);

    //lession plan request
    @GET
    Call<LessonPlanListResponse> getLessonPlanList(@Url String Url);

    //weekly plan
    @POST("/api/WeeklyPlan/Post")
    Call<CreateWeeklyPlanResponse> creteWeeklyPlan(@Body CreateWeeklyPlanRequest lessonPlanActionModel);

    //update weekly plan
    @POST("/api/WeeklyPlan/Modify")
    Call<CreateWeeklyPlanResponse> updatePlan(@Body UpdatePlanRequest lessonPlanActionModel);

    //NOtification count
    @GET
    Call<Whatsnew_Main_Model> getWhatsNewNotificationCount(@Url String Url);

    //Assignment GET
    @GET
    Call<AssingnmentMainModel> getAssignmentDetails(@Url String Url);

    //Subject Assignment GET
    @GET
    Call<SubjectAssignment> getSubjectAssignmentDetails(@Url String Url);


    //Staff Assignment GET
    @GET
    Call<Staff_Assign_Main_Model> getStaffAssignmentDetails(@Url String Url);

    //Submitted Assignment GET
    @GET
    Call<SubmitAssignResponse> getSubmittedAssignmentList(@Url String Url);

    //Submit Assignment
    @POST("/api/Academic/SubmitAssignment")
    Call<CreateWeeklyPlanResponse> submitAssignment(@Body CreateWeeklyPlanRequest assignments);


    /**
     * The generic parameter tells the converter to parse the library wrapper's payload as
     * ModelBookDTL. getLibraryList uses the same wrapper with ModelLatestBook instead.
     */
    @GET
    Call<ModelMainLibrary<ModelBookDTL>> getBookDetail(@Url String Url);

    /**
     * This parses into the same ModelMainLibrary<ModelBookDTL> type as getBookDetail. Only the
     * caller's URL separates a search from a single-book lookup.
     */
    @GET
    Call<ModelMainLibrary<ModelBookDTL>> getSearchBook(@Url String Url);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String Url);

    /**
     * getViewPaySlip parses into ViewPayslipModel, while getSalarySlipList parses into
     * SalarySlipModel. The two URLs must be paired with their own models.
     */
    @GET
    Call<ViewPayslipModel> getViewPaySlip(@Url String Url);

    /**
     * This shares SentModel with getSent. One model covers both the sent list and a single sent
     * item, as decided by the URL.
     */
    @GET
    Call<SentModel> getSentInner(@Url String Url);

    //leavePost
    @POST("api/Leave/Request")
    Call<IsPrExistModel> postAPIRequestLeave(@Body ModelPostRequestLeave markAttModelrequest);

    //teacher leavePost
    @POST("/api/Leave/Request")
    Call<BaseCommonResponse> PostLeaveRequest(@Body ModelLeaveRequest leaveRequest);

    //delete leave application
    @GET
    Call<IsPrExistModel> getLeaveApplicationDelete(@Url String Url);

    //approve reject leave post
    @POST("API/Leave/Action")
    Call<IsPrExistModel> postAPIApproveRejectLeave(@Body ModelApproveReject markAttModelrequest);


    /**
     * This uses the same ModelMainLeaveApplication type as getLeaveSetting, so both replies can be
     * read by the same code.
     */
    @GET
    Call<ModelMainLeaveApplication> getLeaveApplication(@Url String Url);


    /**
     * The three YrID portfolio calls return different types, FeeSummery here, so each needs its
     * own reply handling even though all take a caller-built URL.
     */
    @GET
    Call<FeeSummery> getStuPortfolioFeeSummaryYrID(@Url String Url);

    /**
     * Attendance for a year comes back as the full PortfolioApiResponse, the same type as
     * getStudentPortfolio, rather than a dedicated attendance model.
     */
    @GET
    Call<PortfolioApiResponse> getStuPortfolioAttendanceYrID(@Url String Url);


    /**
     * Academic performance is parsed into AcademicPerformance, a separate model from the wrapper
     * used by the attendance call above.
     */
    @GET
    Call<AcademicPerformance> getStuPortfolioAcademicPerformanceYrID(@Url String Url);

    /**
     * MainClassesModel is referenced without an import, so it resolves from this package. The body
     * is parsed into it from whatever URL the caller supplies.
     */
    @GET
    Call<MainClassesModel> getClasses(@Url String Url);


    /**
     * "api/user/RegisterDevice" has no leading slash and is appended to the base URL's path. The
     * ModelPostRegisterDevice body is serialized whole, and the reply uses IsPrExistModel like the
     * other leave and logout calls.
     */
    @POST("api/user/RegisterDevice")
    Call<IsPrExistModel> postAPIRegisterDevice(@Body ModelPostRegisterDevice markAttModelrequest);


    /**
     * This returns Class_List_Main_model, a different model from getClassList's MyClassModel. The
     * caller's URL has to match the model chosen.
     */
    @GET
    Call<Class_List_Main_model> getClassListReort(@Url String Url);

    /**
     * The whole reply is parsed into SMSModule. Paging or filtering can only come from the query
     * string the caller builds into the URL.
     */
    @GET
    Call<SMSModule> getSMS(@Url String Url);

    /**
     * The caller builds the lookup URL, typically adding the scanned code to its query. The reply
     * is parsed into Barcode.
     */
    @GET
    Call<Barcode> getCheckBarcode(@Url String Url);

    /**
     * This takes a caller-built URL and returns StaffTypeResponse, which the attendance report
     * classes use.
     */
    @GET
    Call<StaffTypeResponse> getStaffType(@Url String Url);


    /**
     * Class-level attendance comes back as ModelMainClassAtt, while per-student attendance from
     * getStudentAtt uses ModelMainStudentAtt.
     */
    @GET
    Call<ModelMainClassAtt> getClassAtt(@Url String Url);

    /**
     * This returns the per-student ModelMainStudentAtt, separate from the class-level model, so
     * the two report views parse different shapes.
     */
    @GET
    Call<ModelMainStudentAtt> getStudentAtt(@Url String Url);

    /**
     * The subject list is parsed into ClassSubjectModel, one of the mark-attendance models, as is
     * the student list below.
     */
    @GET
    Call<ClassSubjectModel> getSubjectList(@Url String Url);

    /**
     * The students to mark are parsed into MarkAttModel. Any class or subject filter must already
     * be in the URL the caller passes.
     */
    @GET
    Call<MarkAttModel> getStudentListToMark(@Url String Url);

    /**
     * This follows the same header rule as sendAppSMS: the AuthenticationToken value is supplied
     * per call, and a null one drops the header. It posts to a different path, BulkSMS, with a
     * SendAbsenteeSmsRequest body, and shares the SMSTokenResponse reply type.
     */
    @POST("/api/SMSService/BulkSMS")
    Call<SMSTokenResponse> sendAbsenteeSMS(@Body SendAbsenteeSmsRequest smsRequest, @Header("AuthenticationToken") String token);

    /**
     * SMSTokenResponse is used both as the serialized request body and as the reply type. Only the
     * fields the caller sets on the request object go out, subject to how the converter treats
     * nulls.
     */
    @POST("/api/Token/Generate")
    Call<SMSTokenResponse> getSMSToken(@Body SMSTokenResponse smsRequest);

    /**
     * The recharge log is parsed into RechargeLogResponse from a caller-built URL.
     * SmsBalanceInfoResponse from getSmsBalanceInfo is a separate model.
     */
    @GET
    Call<RechargeLogResponse> getSmsRechargeLog(@Url String Url);


}
