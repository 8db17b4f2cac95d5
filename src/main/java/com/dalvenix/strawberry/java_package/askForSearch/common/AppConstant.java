/*
 * Shared constants for the search screens: int codes for user types and search filters, and String
 * keys for Intent extras and other key-value data.
 */
package com.dalvenix.strawberry.java_package.askForSearch.common;

public class AppConstant {

    /**
     * UserAdapter treats a result whose user type equals 1 as a student. 3 is the teacher code,
     * and no constant here uses 2.
     */
    public static final int TYPE_STUDENT = 1;
    public static final int TYPE_TEACHER = 3;
    public static final String STUDENT = "STUDENT";


    public static final String USER_TYPE = "user_type";
    public static final String CLASS_ID = "class_id";
    public static final String SUBJECT_ID = "subject_id";
    /**
     * USER_ID and USER_TYPE are the Intent extra keys UserAdapter uses when opening a details
     * screen.
     */
    public static final String USER_ID = "user_id";
    /**
     * UrlConstant.getUserFilterUrl maps 2 to 5 to their own query parameter names. 1, like any
     * unlisted value, uses the Name parameter.
     */
    public static final int FILTER_BY_NAME = 1;
    public static final int FILTER_BY_CONTACT_NO = 2;
    public static final int FILTER_BY_CLASS = 3;
    public static final int FILTER_BY_BILL_No = 4;
    public static final int FILTER_BY_ADMISSION_NO = 5;


    public static final String PLAN_NAME="plan_name";
    public static final String START_DATE="start_date";
    public static final String END_DATE="end_date";
    public static final String HOME_WORK="home_work";
    public static final String CLASS_WORK="class_work";

    public static final String MODE="mode";
    public static final String VIEW="VIEW";
    public static final String SUBMIT="SUBMIT";
    public static final String FOR_APPROVAL="APPROVAL";
    public static final String PLNAS="plans";

    public static final int CREATE_WEEKLY_PLAN=2005;

    public static final String POSITION="position";
    public static final String TYPE="type";

    public static final int DOC=1008;
    public static final int IMAGE=1009;



}
