/*
 * Holds the values sent by postAPIApproveRejectLeave: a leave id, an action code, the acting
 * user's id and type, a forwarding target, a school code and a key. It is plain getters and
 * setters with no checks.
 */
package com.dalvenix.strawberry.java_package.leave_report.model;

public class ModelApproveReject {

    private String SchoolCode;
    private String key;
    private int LvID;
    /**
     * After a successful post, this value is handed back to the screen through
     * onPostSuccessApproveRejectLeave.
     */
    private int Action;
    private int UserID;
    private int UserType;
    private int ForwardedTo;


    public int getForwardedTo() {
        return ForwardedTo;
    }

    public void setForwardedTo(int forwardedTo) {
        ForwardedTo = forwardedTo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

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

    public int getLvID() {
        return LvID;
    }

    public void setLvID(int lvID) {
        LvID = lvID;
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
