/*
 * Carries the values for one action on a lesson plan record: a school code, a key, rejection
 * comments and three int fields LPlnID, Action and UserID, each exposed only through a plain
 * getter and setter.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.model;

public class LessonPlanActionModel {

    private String SchoolCode, key, RejectionComments;
    /**
     * Ints left unset stay 0, while the three strings stay null until their setters run.
     */
    private int LPlnID,Action,UserID;

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRejectionComments() {
        return RejectionComments;
    }

    public void setRejectionComments(String rejectionComments) {
        RejectionComments = rejectionComments;
    }

    public int getLPlnID() {
        return LPlnID;
    }

    public void setLPlnID(int LPlnID) {
        this.LPlnID = LPlnID;
    }

    public int getAction() {
        return Action;
    }

    public void setAction(int action) {
        Action = action;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
