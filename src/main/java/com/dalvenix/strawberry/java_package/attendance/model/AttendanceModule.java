/*
 * Holds one attendance reply: status, message and error code, the session with its start and end
 * dates as strings, the user and year ids, several day counts, the late-tracking flag and counts,
 * and a list of per-day report entries. Getters and setters store and return values unchanged with
 * no validation. Unset int counts therefore read as zero, and unset strings and the list read as
 * null.
 */
package com.dalvenix.strawberry.java_package.attendance.model;

import java.util.ArrayList;

public class AttendanceModule {


    /**
     * FragmentAPI takes the text before the first hyphen of this value as the current year, so it
     * must start with a number.
     */
    private String Session;
    private String StartDate;
    private String EndDate;
    private int YrID;
    /**
     * Stored here, but FragmentAPI does not check it; it looks only at the HTTP code and Status.
     */
    private int ErrorCode;
    /**
     * FragmentAPI copies the counts only when this equals "Ok" in any letter case.
     */
    private String Status;
    private String Message;
    private int UserID;
    private int SchoolDays;
    private int TotalPresent;
    private int TotalAbsent;
    private int TotalLeave;
    private int WorkingDays;
    private int PresentDays;
    private int AbsentDays;
    private int LeaveDays;
    /**
     * LateDays and TotalLates are read by FragmentAPI only when isLateEnabled is true; otherwise
     * their values are ignored.
     */
    private int LateDays;
    private int TotalLates;
    /**
     * Boxed, so it is null when the reply has no such key; readers take null as false.
     */
    private Boolean isLateEnabled;
    /**
     * May be null or empty; FragmentAPI treats both the same and leaves its report list empty.
     */
    private ArrayList<RPT> RPT;

    public Boolean getLateEnabled() {
        return isLateEnabled;
    }

    public void setLateEnabled(Boolean lateEnabled) {
        isLateEnabled = lateEnabled;
    }

    public int getTotalLates() {
        return TotalLates;
    }

    public void setTotalLates(int totalLates) {
        TotalLates = totalLates;
    }

    public int getLateDays() {
        return LateDays;
    }

    public void setLateDays(int lateDays) {
        LateDays = lateDays;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getYrID() {
        return YrID;
    }

    public void setYrID(int yrID) {
        YrID = yrID;
    }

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

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getSchoolDays() {
        return SchoolDays;
    }

    public void setSchoolDays(int schoolDays) {
        SchoolDays = schoolDays;
    }

    public int getTotalPresent() {
        return TotalPresent;
    }

    public void setTotalPresent(int totalPresent) {
        TotalPresent = totalPresent;
    }

    public int getTotalAbsent() {
        return TotalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        TotalAbsent = totalAbsent;
    }

    public int getTotalLeave() {
        return TotalLeave;
    }

    public void setTotalLeave(int totalLeave) {
        TotalLeave = totalLeave;
    }

    public int getWorkingDays() {
        return WorkingDays;
    }

    public void setWorkingDays(int workingDays) {
        WorkingDays = workingDays;
    }

    public int getPresentDays() {
        return PresentDays;
    }

    public void setPresentDays(int presentDays) {
        PresentDays = presentDays;
    }

    public int getAbsentDays() {
        return AbsentDays;
    }

    public void setAbsentDays(int absentDays) {
        AbsentDays = absentDays;
    }

    public int getLeaveDays() {
        return LeaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        LeaveDays = leaveDays;
    }

    public ArrayList<RPT> getRPT() {
        return RPT;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through getRPT.
     */
    public void setRPT(ArrayList<RPT> RPT) {
        this.RPT = RPT;
    }
}
