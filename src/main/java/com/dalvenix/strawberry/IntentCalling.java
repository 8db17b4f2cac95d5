/*
 * Turns menu choices into screen launches through one shared, eagerly created instance. Most
 * `call…` methods pick a target activity, sometimes by reading the saved user profile or a saved
 * submenu from PreferenceUtils. They then pass it to a few `startIntent…` helpers. Each helper
 * checks for a network connection, puts its extras on the single reused `intent` field, starts the
 * screen and usually finishes the calling activity unless that is MainActivity. `CalleSmartGauard`
 * takes a separate path: it checks that a companion app is installed, builds a JSON list of the
 * locally stored accounts, and launches that app's login screen, or offers to install it.
 */
package com.dalvenix.strawberry;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.NCERTBook.ActivityNCERTBookWebView;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.activity_calender.Activity_Calender;
import com.dalvenix.strawberry.java_package.add_more_number.ActivityMoreNumber;
import com.dalvenix.strawberry.java_package.appUserReport.AppUserReportActivity;
import com.dalvenix.strawberry.java_package.assessment.ActivityAssessmentWebView;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.strawberry.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.strawberry.java_package.attendance.TryAttendanceTest2;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ActivityMarkAttendance;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ActivityMarkAttendanceSelection;
import com.dalvenix.strawberry.java_package.attendance.teacherAttendance.ActivityTeacherAttendance;
import com.dalvenix.strawberry.java_package.attendanceReport.ActivityAttendanceSummary;
import com.dalvenix.strawberry.java_package.attendanceReport.staffAttendanceRpt.ActivityStaffAttendanceRpt;
import com.dalvenix.strawberry.java_package.bankStatementRpt.BankStatementRptActivity;
import com.dalvenix.strawberry.java_package.birthday.Activity_Birhtday;
import com.dalvenix.strawberry.java_package.board.Principal_Teacher_Sub_Report;
import com.dalvenix.strawberry.java_package.busLocation.BusLocationActivity;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;
import com.dalvenix.strawberry.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.strawberry.java_package.class_mate_list.Activity_ClassateList;
import com.dalvenix.strawberry.java_package.conversation.ActivityConversationReport;
import com.dalvenix.strawberry.java_package.executiveAttendance.ActivityExecutiveAttendance;
import com.dalvenix.strawberry.java_package.fee_report.ActivityFeeReport;
import com.dalvenix.strawberry.java_package.gallery.Activity_Gallery;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;
import com.dalvenix.strawberry.java_package.leave_report.ActivityLeaveReport;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanTeacherListActivity;
import com.dalvenix.strawberry.java_package.library.ActivityLibrary;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.marksEntry.ActivityMarksEntry;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalHistoryActivity;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;
import com.dalvenix.strawberry.java_package.payment.ActivityPayment;
import com.dalvenix.strawberry.java_package.question.QuestionnaireActivity;
import com.dalvenix.strawberry.java_package.reports.ActivityReportCardSelection;
import com.dalvenix.strawberry.java_package.reports.ReportCardReport;
import com.dalvenix.strawberry.java_package.reports.StaticalReport;
import com.dalvenix.strawberry.java_package.reports.TeacherListReport;
import com.dalvenix.strawberry.java_package.sms.ActivitySMS;
import com.dalvenix.strawberry.java_package.sms.sms_report.Activity_SMS_Report;
import com.dalvenix.strawberry.java_package.staff.ActivityPaySlip;
import com.dalvenix.strawberry.java_package.survey.ActivitySurveyList;
import com.dalvenix.strawberry.java_package.survey.surveyReport.ActivitySurveyReportSurveyList;
import com.dalvenix.strawberry.java_package.syllabus.ActivitySyllabusLst;
import com.dalvenix.strawberry.java_package.syllabus.Teacher_Syllabus;
import com.dalvenix.strawberry.java_package.teacherList.Activity_TeacherList;
import com.dalvenix.strawberry.java_package.teachingSlab.DefineTeachingSlabActivity;
import com.dalvenix.strawberry.java_package.teachingSlab.TeachingSlabSelectionActivity;
import com.dalvenix.strawberry.java_package.teachingSlab.TopicTeachingSlabActivity;
import com.dalvenix.strawberry.java_package.thought.Activity_All_Thought;
import com.dalvenix.strawberry.java_package.time_table.Activity_TimeTable;
import com.dalvenix.strawberry.java_package.time_table.principle.ActivityPTimeTable;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.dalvenix.strawberry.java_package.website.ActivityWebsite;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanSelection;
import com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan.ActivityCoordinatorSelection;
import com.dalvenix.strawberry.java_package.weeklyPlan.studentWeeklyPlan.ActivityStuWeeklyPlan;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.dalvenix.strawberry.model_class.Param_Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state apart from the shared launch intent and the lazily loaded user table, so
 * every caller works on the same Intent object.
 */
public class IntentCalling implements InterfaceIntentCalling {

    /**
     * Filled on the first companion-app launch from the application's database adapter and reused
     * after that; it stays null until then.
     */
    private UserInfo_database userInfo_database;

    /**
     * Private so the only instance is the static one below; the constructor only fixes the
     * companion app's package name and the fully qualified class of its login screen.
     */
    private IntentCalling() {
        eSmartGuardRootPacakage = "com.franciscansolutions.ecaresmartguard";
        eSmartGuardMainPacakage = "com.franciscansolutions.ecaresmartguard.Activity.LoginActivity";
    }

    /**
     * Created when the class loads, so getInstanceIntentCalling never returns null and needs no
     * locking.
     */
    private static final IntentCalling instanceIntentCalling = new IntentCalling();

    public static IntentCalling getInstanceIntentCalling () {
        return instanceIntentCalling;
    }

    /**
     * One Intent reused by every helper: each launch resets its target class with setClass, and
     * extras written by one helper stay on it for later launches unless the same key is written
     * again.
     */
    private final Intent intent = new Intent();
    public static final Intent intentPutExtra = new Intent();
    /**
     * Used both for the install check (package name) and for the explicit ComponentName (package
     * plus activity class) when launching the companion app.
     */
    private final String eSmartGuardRootPacakage;
    private final String eSmartGuardMainPacakage;

    @Override
    public void callActivityNotice(Context context, ArrayList<Menu.SubMenu> subMenu) {
        startIntentExtraModelWithFinish(context, Activity_Notice.class, subMenu);
    }

    @Override
    public void callActivityCircular(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_Circular.class);
    }

    @Override
    public void callActivityGallery(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_Gallery.class);
    }

    @Override
    public void callActivitySyllabus(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivitySyllabusLst.class);
    }

    @Override
    public void callTeacherSyllabus(Context context) {
        startIntentWithoutExtraWithFinish(context, Teacher_Syllabus.class);
    }

    @Override
    public void callStuMedicalHistory(Context context) {
        startIntentWithoutExtraWithFinish(context, MedicalHistoryActivity.class);
    }

    @Override
    public void callTryAttendanceTest2(Context context) {
        startIntentWithoutExtraWithFinish(context, TryAttendanceTest2.class);
    }

    @Override
    public void callTeacherAttendance(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityTeacherAttendance.class);
    }

    @Override
    public void callConversationReport(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityConversationReport.class);
    }

    @Override
    public void callFeeReport(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityFeeReport.class);
    }

    @Override
    public void callExecutiveAttendance(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityExecutiveAttendance.class);
    }

    @Override
    public void callPTimeTable(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityPTimeTable.class);
    }

    /**
     * Unlike most menu entries, this keeps the current screen open, so the user returns to it on
     * back.
     */
    @Override
    public void callSMSReport(Context context) {
        startIntentWithoutExtraWithoutFinish(context, Activity_SMS_Report.class);
    }

    @Override
    public void callPTSubReport(Context context) {
        startIntentWithoutExtraWithFinish(context, Principal_Teacher_Sub_Report.class);
    }

    @Override
    public void callWebsite(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityWebsite.class);
    }

    @Override
    public void callActivityCoordinatorSelection(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityCoordinatorSelection.class);
    }

    @Override
    public void callActivityMarksEntry(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityMarksEntry.class);
    }

    /**
     * The int is passed as the "webviewType" extra, which the bus location screen reads to decide
     * what to show.
     */
    @Override
    public void callActivityBusLocation(Context context, int intValue) {
        startIntentExtraWithFinish(context, BusLocationActivity.class, intValue);
    }

    @Override
    public void callPayment(Context context, int intValue) {
        startIntentExtraWithFinish(context, ActivityPayment.class, intValue);
    }

    @Override
    public void callActivitySurvey(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivitySurveyList.class);
    }

    @Override
    public void callActivityPaySlip(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityPaySlip.class);
    }

    /**
     * The page title travels as the "pagetitle" extra; callClassListReport opens the same screen
     * with an empty title instead.
     */
    @Override
    public void calStudentPortfolio(Context context, String pagetitle) {
        startIntentExtraWithFinish(context, ActivityClassListReport.class, pagetitle);
    }

    @Override
    public void callTeachingSlabTopic(Context context, String slabType) {
        startIntentExtraWithFinish(context, TopicTeachingSlabActivity.class, slabType);
    }

    @Override
    public void callTeachingSlabDefine(Context context, String slabType) {
        startIntentExtraWithFinish(context, DefineTeachingSlabActivity.class, slabType);
    }

    /**
     * The submenu list is carried as a parcelable list under the "subMenu" key, so the selection
     * screen can build its options from it.
     */
    @Override
    public void callTeachingSlab(Context context, ArrayList<Menu.SubMenu> subMenu) {
        startIntentExtraModelWithFinish(context, TeachingSlabSelectionActivity.class, subMenu);
    }

    @Override
    public void callBankStatementRpt(Context context, String type) {
        startIntentExtraWithFinish(context, BankStatementRptActivity.class, type);
    }

    @Override
    public void callNCERTBookWebView(Context context, String type) {
        startIntentExtraWithFinish(context, ActivityNCERTBookWebView.class, type);
    }

    @Override
    public void callAssessmentWebView(Context context, String type) {
        startIntentExtraWithFinish(context, ActivityAssessmentWebView.class, type);
    }

    @Override
    public void callLessonPlan(Context context, String type) {
        startIntentExtraWithFinish(context, LessonPlanActivity.class, type);
    }

    @Override
    public void callTeacherListForLessonPlan(Context context, String type) {
        startIntentExtraWithFinish(context, LessonPlanTeacherListActivity.class, type);
    }

    @Override
    public void callMoreNumber(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityMoreNumber.class);
    }

    /**
     * Delegates to the package-private method below, which does the install check and the launch.
     */
    @Override
    public void calleSmartGauard(Context context) {

        CalleSmartGauard(context);
    }

    /**
     * Reports whether the package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown package, which is swallowed and turned into false.
     */
    private boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Builds the account list for the companion app and starts it. Any failure, such as a missing
     * profile or a non-numeric user type, lands in the catch below and only prints a stack trace,
     * with nothing launched.
     */
    void CalleSmartGauard(final Context context) {
        try {
            // The saved profile supplies the role name; it is used both to pick stored accounts
            // and to stamp every bundle.
            String fetchGsonData = PreferenceUtils.getString("userDetails");
            BoardLogo generateResponseModel = new Gson().fromJson(fetchGsonData, BoardLogo.class);
            boolean isAppInstalled = appInstalledOrNot(context, eSmartGuardRootPacakage);
            if (isAppInstalled) {

                // Requires the application context to be AppController; the table is fetched once
                // and cached in the field for later calls.
                if (userInfo_database == null)
                    this.userInfo_database = ((AppController) context.getApplicationContext()).getAdapter().getUser_info_db_table();

                // Every stored account row for the current role becomes one entry in the list sent
                // to the other app.
                ArrayList<UserDTL2> lst = userInfo_database.GetUserData(generateResponseModel.getUserDTL().getRoleName());
                Intent launchIntent = new Intent();
                // An explicit component targets the other app's login activity directly, so no
                // intent resolution takes place.
                launchIntent.setComponent(new ComponentName(eSmartGuardRootPacakage, eSmartGuardMainPacakage));

                ArrayList<Param_Bundle> param_bundles = new ArrayList<>();
                // One Param_Bundle per row. For example, two stored accounts give a JSON array of
                // two objects, each carrying that row's school code, user ID, school details and
                // provider ID, plus the current role name.
                for (int i = 0; i < lst.size(); i++) {

                    Param_Bundle param_bundle = new Param_Bundle();
                    param_bundle.setAppName("e-CareV2");
                    param_bundle.setSchoolCode(lst.get(i).getSchool_code());
                    param_bundle.setUserID(lst.get(i).getUser_name_id());
                    param_bundle.setPassword(lst.get(i).getPassword());
                    param_bundle.setIsActive(lst.get(i).getIsActive());
                    param_bundle.setSchoolName(lst.get(i).getSchoolName());
                    param_bundle.setCity(lst.get(i).getCity());
                    param_bundle.setLogoUrl("https://portal.example/" + lst.get(i).getLogo());
                    param_bundle.setSchoolNameLogo("https://portal.example/" + lst.get(i).getLogoScName());
                    // The stored user type is text; a value that does not parse throws
                    // NumberFormatException, which aborts the whole launch through the outer
                    // catch.
                    param_bundle.setUserType(Integer.parseInt(lst.get(i).getUserType()));
                    param_bundle.setRoleName(generateResponseModel.getUserDTL().getRoleName());
                    param_bundle.setCountryCode(lst.get(i).getCountryCode());
                    param_bundle.setProviderID(lst.get(i).getSMS_Prvd_ID());
                    param_bundles.add(param_bundle);
                }
                Gson gson = new Gson();

                new TypeToken<List<Param_Bundle>>() {
                }.getType();
                // The list is sent as a single JSON string under "param_lst", so the receiving app
                // has to parse it with a matching field layout.
                String param_Json_Response = gson.toJson(param_bundles);
                // With CLEAR_TOP, if the login activity is already in the task, the activities
                // above it are cleared instead of a new copy being stacked.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.putExtra("param_lst", param_Json_Response);
                context.startActivity(launchIntent);
            } else {
                // When the package is missing, the user is offered an install instead of the
                // launch.
                launcherDialog(context, context.getString(R.string.eSmartAppNotInstalled));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable alert, so the user has to choose Install or Cancel; back or an
     * outside tap will not dismiss it.
     */
    private void launcherDialog(final Context context, String msg) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Install",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The Play Store page is opened only when a connection exists;
                                    // otherwise a no-internet snackbar appears on the calling
                                    // screen.
                                    if (Connection.isNetworkAvailable()) {

                                        Intent intent = new Intent(Intent.ACTION_VIEW).
                                                setData(Uri.parse("https://play.google.com/store/apps/details?id=com.franciscansolutions.ecaresmartguard"));
                                        context.startActivity(intent);

                                    } else {
                                        // Needs the context to be an Activity, since the snackbar
                                        // is attached to it.
                                        Generic.setSnackBarNoInternet((Activity) context);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            // Empty on purpose: the button dismisses the dialog and nothing else
                            // happens.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert1 = builder1.create();
        alert1.setTitle("Alert !");
        alert1.show();
    }

    @Override
    public void callSMS(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivitySMS.class);
    }

    @Override
    public void callLeaveApplication(Context context, String from) {
        // Needs a saved "userDetails" profile, because the parsed model is used without a null
        // check. For example, user type 3 opens the teacher leave status screen, and type 2 opens
        // the leave application form.
        String fetchGsonData = PreferenceUtils.getString("userDetails");
        BoardLogo generateResponseModel = new Gson().fromJson(fetchGsonData, BoardLogo.class);
        // user type 3 is a teacher
        if (generateResponseModel.getUserDTL().getUserType() == 3) {

            startIntentWithoutExtraWithFinish(context, ActivityTeacherLeaveStatus.class);
        } else {
            startIntentWithoutExtraWithFinish(context, ActivityLeaveApplication.class);
        }
    }

    @Override
    public void callBirhtday(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_Birhtday.class);
    }

    @Override
    public void callAssignmentDynamic(Context context) {
        startIntentWithoutExtraWithFinish(context, StuAssignmentActivity.class);
    }

    @Override
    public void callAssignmentStaff(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityAssignmentSelection.class);
    }

    /**
     * Chooses the report card entry point from the saved submenu. With no submenu saved, the
     * single report card screen opens directly; with one, a selection screen opens first.
     */
    @Override
    public void callReportCard(Context context) {
        String reportCardSubmenu = PreferenceUtils.getString("reportCardSubMenu");
        Menu generateResponseModel = new Gson().fromJson(reportCardSubmenu, Menu.class);
        // Gson returns null when there is nothing to parse, so both a missing menu and a menu
        // without a submenu list lead to the direct report card screen.
        if ((generateResponseModel == null) || (generateResponseModel.getSubMenu() == null)) {
            startIntentWithoutExtraWithFinish(context, TryActivity_ReportCard.class);
        } else {
            startIntentWithoutExtraWithFinish(context, ActivityReportCardSelection.class);
        }
    }

    @Override
    public void callTeacherList(Context context, ArrayList<Menu.SubMenu> subMenu) {
        startIntentExtraModelWithFinish(context, Activity_TeacherList.class, subMenu);
    }

    @Override
    public void callClassateList(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_ClassateList.class);
    }

    @Override
    public void callCalender(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_Calender.class);
    }

    @Override
    public void callLibrary(Context context) {
        startIntentWithoutExtraWithFinish(context, ActivityLibrary.class);
    }

    @Override
    public void callTimeTable(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_TimeTable.class);
    }

    /**
     * Opens without finishing the caller, like the other report launchers below that use the
     * WithoutFinish helper, so back returns to the current screen.
     */
    public void callAttendanceReport(Context context) {

        startIntentWithoutExtraWithoutFinish(context, ActivityAttendanceSummary.class);
    }

    /**
     * Sends the int as "webviewType" to the leave report screen; callStaffReport below opens the
     * same screen, and only the passed value tells them apart.
     */
    public void callLeaveReport(Context context, int val) {
        startIntentExtraWithFinish(context, ActivityLeaveReport.class, val);
    }

    public void callStaffReport(Context context, int val) {
        startIntentExtraWithFinish(context, ActivityLeaveReport.class, val);
    }

    public void callStaffAttendanceReport(Context context) {

        startIntentWithoutExtraWithoutFinish(context, ActivityStaffAttendanceRpt.class);
    }

    public void callReportCardReport(Context context) {
        startIntentWithoutExtraWithoutFinish(context, ReportCardReport.class);
    }

    public void callStaticalReport(Context context) {

        startIntentWithoutExtraWithoutFinish(context, StaticalReport.class);
    }

    public void callSurveyReport(Context context) {

        startIntentWithoutExtraWithoutFinish(context, ActivitySurveyReportSurveyList.class);
    }

    public void callAppUserReports(Context context) {
        startIntentWithoutExtraWithoutFinish(context, AppUserReportActivity.class);
    }

    /**
     * An empty "pagetitle" is what separates this entry from the student portfolio launch, which
     * opens the same screen with a title.
     */
    public void callClassListReport(Context context) {
        startIntentExtraWithFinish(context, ActivityClassListReport.class, "");
    }

    /**
     * "isValue" is false for this report and true for the staff portfolio below; both open
     * TeacherListReport, and only staff portfolio always sends false for "isForClassTeacher".
     */
    public void callTeacherListReport(Context context, String status, boolean isForClassTeacher) {
        startIntentExtraWithBoolFinish(context, TeacherListReport.class, status, false, isForClassTeacher);
    }

    @Override
    public void callStaffPortfolio(Context context, String status) {
        startIntentExtraWithBoolFinish(context, TeacherListReport.class, status, true, false);
    }

    /**
     * Shared launch rule for the helpers below. Offline, nothing starts and a snackbar is shown.
     * Online, the screen starts and the caller is finished unless it is MainActivity. The context
     * must be an Activity in both the offline and the finishing branches, or the cast fails.
     */
    @Override
    public void startIntentWithoutExtraWithFinish(Context context, Class<?> className) {

        if (Connection.isNetworkAvailable()) {
            context.startActivity(intent.setClass(context, className));
            // MainActivity stays on the back stack as the hub. Any other caller is closed, so back
            // from the new screen skips it; for example, going from MainActivity to a notice
            // screen keeps MainActivity, and going from that screen to another menu entry closes
            // it.
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    @Override
    public void startIntentWithoutExtraWithoutFinish(Context context, Class<?> className) {

        // Same network check, but the caller is never finished, so it stays beneath the new
        // screen.
        if (Connection.isNetworkAvailable()) {
            context.startActivity(intent.setClass(context, className));
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    /**
     * Writes the int under "webviewType" on the shared intent before setting the target class, so
     * the value goes with this launch.
     */
    @Override
    public void startIntentExtraWithFinish(Context context, Class<?> className, int intValue) {

        if (Connection.isNetworkAvailable()) {
            intent.putExtra("webviewType", intValue);
            context.startActivity(intent.setClass(context, className));
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    /**
     * Writes the title and both flags before the launch; all three keys are overwritten on each
     * call, so earlier values on the shared intent do not carry over for these keys.
     */
    @Override
    public void startIntentExtraWithBoolFinish(Context context, Class<?> className, String status, boolean isValue, boolean isForClassTeacher) {

        if (Connection.isNetworkAvailable()) {
            intent.putExtra("pagetitle", status);
            intent.putExtra("isValue", isValue);
            intent.putExtra("isForClassTeacher", isForClassTeacher);
            context.startActivity(intent.setClass(context, className));
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    /**
     * Puts the string under "pagetitle", the same key used by the boolean variant above, so target
     * screens read the title the same way from either path.
     */
    @Override
    public void startIntentExtraWithFinish(Context context, Class<?> className, String status) {

        if (Connection.isNetworkAvailable()) {
            intent.putExtra("pagetitle", status);
            context.startActivity(intent.setClass(context, className));
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    /**
     * The submenu travels as a parcelable ArrayList, so Menu.SubMenu has to stay Parcelable for
     * this call to work.
     */
    @Override
    public void startIntentExtraModelWithFinish(Context context, Class<?> className, ArrayList<Menu.SubMenu> subMenu) {

        if (Connection.isNetworkAvailable()) {
            intent.putParcelableArrayListExtra("subMenu", subMenu);
            context.startActivity(intent.setClass(context, className));
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        } else {
            Generic.setSnackBarNoInternet((Activity) context);
        }
    }

    /**
     * Same rule as the report card: no saved attendance submenu (or one without a submenu list)
     * opens the marking screen directly, otherwise a selection screen is shown first.
     */
    @Override
    public void callMarkAttendance(Context context) {

        String attendanceSubmenu = PreferenceUtils.getString("attendanceSubMenu");
        Menu generateResponseModel = new Gson().fromJson(attendanceSubmenu, Menu.class);
        if ((generateResponseModel == null) || (generateResponseModel.getSubMenu() == null)) {
            startIntentWithoutExtraWithFinish(context, ActivityMarkAttendance.class);
        } else {
            startIntentWithoutExtraWithFinish(context, ActivityMarkAttendanceSelection.class);
        }
    }

    @Override
    public void callThought(Context context) {
        startIntentWithoutExtraWithFinish(context, Activity_All_Thought.class);
    }

    @Override
    public void callQuestion(Context context) {
        startIntentWithoutExtraWithFinish(context, QuestionnaireActivity.class);
    }

    /**
     * Needs a saved profile; user type 3 goes to the weekly plan selection screen, and any other
     * type goes to the student weekly plan view.
     */
    @Override
    public void callWeeklyPlan(Context context) {

        String fetchGsonData = PreferenceUtils.getString("userDetails");
        BoardLogo userProDetailsModel = new Gson().fromJson(fetchGsonData, BoardLogo.class);

        if (userProDetailsModel.getUserDTL().getUserType() == 3) {
            startIntentWithoutExtraWithFinish(context, ActivityWeeklyPlanSelection.class);
        } else {
            startIntentWithoutExtraWithFinish(context, ActivityStuWeeklyPlan.class);
        }
    }

}
