/*
 * Holds one lesson-plan list reply: an error code, a total record count, a status string, a
 * message string and the list of LessonPlanModel items, each read and written only through plain
 * accessors.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.model;

import java.util.ArrayList;

public class LessonPlanListResponse {
    private int ErrorCode,TotalRecord;
    private String Status,Message;
    /**
     * Null until setLessonPlans runs; the getter hands back this same list object, so changes made
     * through it show here.
     */
    private ArrayList<LessonPlanModel> LessonPlans;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public int getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        TotalRecord = totalRecord;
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

    public ArrayList<LessonPlanModel> getLessonPlans() {
        return LessonPlans;
    }

    public void setLessonPlans(ArrayList<LessonPlanModel> lessonPlans) {
        LessonPlans = lessonPlans;
    }
}
