/*
 * Wraps a calendar response: an error code, a status and a message beside the list of
 * ActivityCalender entries. getActivities returns the stored list itself, so changes made through
 * it show up here, and it is null until setActivities is called.
 */
package com.dalvenix.strawberry.java_package.activity_calender.model;

import java.util.ArrayList;

public class ActivityCalenderRoot {

    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<ActivityCalender> Activities;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<ActivityCalender> getActivities() {
        return Activities;
    }

    public void setActivities(ArrayList<ActivityCalender> activities) {
        Activities = activities;
    }
}
