/*
 * Collects app-wide keys and values. These are preference and intent keys, strings read from
 * resources once at class load, integer module IDs, and mutable static fields that hold the
 * signed-in user's details and database settings for other code to read and write.
 */
package com.dalvenix.strawberry.global;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class ConstantsResUserVar {
    public static final String ACTIVE_USER_DETAILS = "userDetails";
    public static final String ACTIVE_SCHOOL_DETAILS = "schoolDetails";
    public static final String All_MENU="allMenu";
    public static final String PAGE_TITLE="pagetitle";
    public static final String SUB_MENU="subMenu";
    public static final String ATTENDANCE_SUBMENU="attendanceSubMenu";
    public static final String LIBRARY_SUBMENU="librarySubmenu";
    public static final String TEACHERS_SUBMENU="teachersSubMenu";
    public static final String REPORT_CARD_SUBMENU="reportCardSubMenu";
    public static final String WEBVIEW_TYPE="webviewType";
    /**
     * These are resolved through Generic.stringFromRes when this class is first used. Whatever
     * that returns then is kept for the life of the process, because the fields are static final.
     */
    public static final String _ALBUMS= Generic.stringFromRes(R.string._Albums);
    public static final String _VIDEOS=Generic.stringFromRes(R.string._Videos);
    public static final String _PHOTOS=Generic.stringFromRes(R.string._Photos);
    public static final String ALBUM_DETAIL_ARRAYLIST_RES_STRING=Generic.stringFromRes(R.string.albumDetailArrayList);
    public static final String __OR_SYMBOL__=Generic.stringFromRes(R.string.__or_symbol__);
    public static final String SCHOOL_THEME_COLOR_KEY=Generic.stringFromRes(R.string.school_theme);



    /**
     * Module IDs, where -1 marks no module. The values are not contiguous: 22 and 23 appear out of
     * order below, and 24, 31 and 32 are not defined here, so look them up by name rather than by
     * position.
     */
    public static final int NO_MdID = -1; // ModuleID
    public static final int NOTICE_MdID = 1;
    public static final int GALLERY_MdID = 2;
    public static final int CIRCULAR_MdID = 3;
    public static final int SYLLABUS_MdID = 4;
    public static final int ATT_MdID = 5;
    public static final int TT_MdID = 6;
    public static final int LIBRARY_MdID = 7;
    public static final int CAL_MdID = 8;
    public static final int CLASSMATE_MdID = 9;
    public static final int TEACHER_LIST_MdID = 10;
    public static final int REPORTCARD_MdID = 11;
    public static final int ASSIGNMENT_MdID = 12;
    public static final int BIRTHDAY_MdID = 13;
    public static final int LEAVE_APP_MdID = 14;
    public static final int PAYMENT_MdID = 15;
    public static final int SMS_MdID = 16;
    public static final int ESCORT_MdID = 17;
    public static final int ADD_MORE_NO_MdID = 18;
    public static final int WEBSITE_MdID = 19;
    public static final int APPOINTMENT_MdID=20;
    public static final int MARK_ATTENDANCE_MdID = 21;
    public static final int QUESTION_MdID = 23;
    public static final int THOUGHT_MdID = 22;
    public static final int WEEKLY_PLAN_MdID=25;
    public static final int MARKS_ENTRY = 26;
    public static final int BUS_LOCATION = 27;
    public static final int SURVEY_MdID = 28;
    public static final int PAYSLIP_MdID = 29;
    public static final int TEACHING_SLAB_MdID = 30;
    public static final int ASSESSMENT_MdID = 33;
    public static final int LESSON_PLAN_MdID = 34;
    /**
     * Plain mutable statics with no synchronisation or persistence here. They are null until some
     * code assigns them and are lost when the process ends.
     */
    public static String PHOTO_PATH_DATABASE;
    public static String NAME_DATABASE;
    public static String IP_ANDROID_ID;


    //Dialog Loading
    public static final int DIALOG_LOADING=1;



    public static String SCHOOL_CODE_APP_USER;
    public static String USER_NAME_APP_USER;
    public static String USER_ID_APP_USER;
    public static String USER_PASSWORD_APP_USER;
    public static String USER_TYPE_APP_USER;

    /**
     * Null until assigned; nothing in this class creates the list.
     */
    public static ArrayList<String> urlStringArrayList;


}
