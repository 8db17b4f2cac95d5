/*
 * Holds the fields of one leave request as a plain mutable bean: from and till dates, reason,
 * school code and key as strings, and StID, UserID and duration as ints. Getters return exactly
 * what the setters stored, with no checks or conversion, so the date format and duration units are
 * whatever the caller supplies. Int fields read as 0 until set.
 */
package com.dalvenix.strawberry.java_package.leave.model.postLeave;

public class ModelPostRequestLeave {
    private String SchoolCode;
    private String key;
    private String FromDate;
    private String TillDate ;
    private String Reason;
    private int StID;
    private int UserID;
    /**
     * Nothing in this class ties Duration to FromDate and TillDate, so the caller must keep them
     * consistent.
     */
    private int Duration;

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

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }
}
