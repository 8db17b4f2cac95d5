/*
 * Declares the menu's navigation contract: one method per destination, each given the Context to
 * start from, plus generic start helpers that take the target screen's Class. Some destinations
 * also take the login menu's sub-menu list, a String mode or an int, which the implementing class
 * passes on. The interface holds no state and sets no call order.
 */
package com.dalvenix.strawberry;

import android.content.Context;

import com.dalvenix.strawberry.model_class.LoginModel.Menu;

import java.util.ArrayList;

/**
 * The screens the menus open, one method per module or report, and the start helpers behind them.
 */
public interface InterfaceIntentCalling {
    /**
     * Takes the SubMenu entries of LoginModel.Menu as the login reply gives them.
     * callTeachingSlab, callTeacherList and startIntentExtraModelWithFinish take the same list.
     */
    void callActivityNotice(Context context, ArrayList<Menu.SubMenu> subMenu);
    void callActivityCircular(Context context);
    void callActivityGallery(Context context);
    void callActivitySyllabus(Context context);
    void callTeacherSyllabus(Context context);
    void callStuMedicalHistory(Context context);
    void callTryAttendanceTest2(Context context);
    void callTeacherAttendance(Context context);
    void callConversationReport(Context context);
    void callFeeReport(Context context);
    void callExecutiveAttendance(Context context);
    void callPTimeTable(Context context);
    void callSMSReport(Context context);
    void callPTSubReport(Context context);
    void callWebsite(Context context);
    void callActivityCoordinatorSelection(Context context);
    void callActivityMarksEntry(Context context);
    void callActivityBusLocation(Context context, int intValue);
    void callPayment(Context context, int intValue);
    void callActivitySurvey(Context context);
    void callActivityPaySlip(Context context);
    void calStudentPortfolio(Context context, String pagetitle);
    void callTeachingSlabTopic(Context context, String slabType);
    void callTeachingSlabDefine(Context context, String slabType);
    void callTeachingSlab(Context context, ArrayList<Menu.SubMenu> subMenu);
    void callBankStatementRpt(Context context, String type);
    void callNCERTBookWebView(Context context, String type);
    void callAssessmentWebView(Context context, String type);
    void callLessonPlan(Context context, String type);
    void callTeacherListForLessonPlan(Context context, String type);
    void callMoreNumber(Context context);
    void calleSmartGauard(Context context);
    void callSMS(Context context);
    void callLeaveApplication(Context context, String from);
    void callBirhtday(Context context);
    void callAssignmentDynamic(Context context);
    void callAssignmentStaff(Context context);
    void callReportCard(Context context);
    void callTeacherList(Context context, ArrayList<Menu.SubMenu> subMenu);
    void callClassateList(Context context);
    void callCalender(Context context);
    void callLibrary(Context context);
    void callTimeTable(Context context);
    void callStaffPortfolio(Context context, String status);
    /**
     * Both without-extra helpers take only the target Class, so a screen that needs data must use
     * one of the extra variants.
     */
    void startIntentWithoutExtraWithFinish(Context context, Class<?> className);
    void startIntentWithoutExtraWithoutFinish(Context context, Class<?> className);
    /**
     * Overloaded with the String form below. Java picks one at compile time from the third
     * argument's static type, so a number held in a String goes to the String form.
     */
    void startIntentExtraWithFinish(Context context, Class<?> className, int intValue);
    /**
     * status and the two booleans are positional. Swapping isValue and isForClassTeacher still
     * compiles, since both are boolean.
     */
    void startIntentExtraWithBoolFinish(Context context, Class<?> className, String status, boolean isValue, boolean isForClassTeacher);
    void startIntentExtraWithFinish(Context context, Class<?> className, String status);
    void startIntentExtraModelWithFinish(Context context, Class<?> className, ArrayList<Menu.SubMenu> subMenu);
    void callMarkAttendance(Context context);
    void callThought(Context context);
    void callQuestion(Context context);
    void callWeeklyPlan(Context context);
}
