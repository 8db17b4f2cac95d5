/*
 * Concrete executive attendance screen whose success and failure hooks take no action.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance;

public class ActivityExecutiveAttendance extends BaseActivityExecutiveAttendance {

    @Override
    void onSuccessGetExecutiveAttendance() {

    }

    @Override
    void onFailureGetExecutiveAttendance() {

    }
}
