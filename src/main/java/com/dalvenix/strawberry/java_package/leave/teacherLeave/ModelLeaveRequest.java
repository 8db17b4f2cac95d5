/*
 * Holds the fields of a leave request: leave ID, date range, reason, duration, user and type
 * identifiers, school code, a key and a list of half-day entries. It has only getters and setters,
 * with no checks or defaults. Unset int fields are 0, and the strings, the list and Duration are
 * null.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;

import java.util.ArrayList;

public class ModelLeaveRequest {

    private int LeaveID;
    /**
     * Stored by reference, so later changes to the list passed in show up here. It is null until
     * set.
     */
    private ArrayList<ModelHalfDayDTL> HalfdayDTL;
    private String SchoolCode;
    private String key;
    private String FromDate;
    private String TillDate;
    private String Reason;
    private int StID;
    private int UserID;
    private int UserType;
    /**
     * A boxed Double, so an unset duration is null rather than 0, and unboxing it throws a
     * NullPointerException.
     */
    private Double Duration;

    public int getLeaveID() {
        return LeaveID;
    }

    public void setLeaveID(int leaveID) {
        LeaveID = leaveID;
    }

    public ArrayList<ModelHalfDayDTL> getHalfdayDTL() {
        return HalfdayDTL;
    }

    public void setHalfdayDTL(ArrayList<ModelHalfDayDTL> halfdayDTL) {
        HalfdayDTL = halfdayDTL;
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

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public int getStID() {
        return StID;
    }

    public void setStID(int stID) {
        StID = stID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public Double getDuration() {
        return Duration;
    }

    public void setDuration(Double duration) {
        Duration = duration;
    }
}
