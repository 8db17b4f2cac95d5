/*
 * Holds one attendance record: marked time, temperature text, date, name, class, photo reference,
 * user ID, an integer status and a late flag, each read and written through a plain accessor
 * except the late flag, which has only a getter.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

public class ModelAttReport {
    /**
     * All of these, including the temperature and times, are kept as strings exactly as assigned;
     * nothing here parses, checks or formats them.
     */
    private String MarkedTime,Temp,AttDate,Name,ClassName,Photo;
    private int UserID,Status;
    private boolean isLate;

    public String getMarkedTime() {
        return MarkedTime;
    }

    public void setMarkedTime(String markedTime) {
        MarkedTime = markedTime;
    }

    public String getTemp() {
        return Temp;
    }

    public void setTemp(String temp) {
        Temp = temp;
    }

    public String getAttDate() {
        return AttDate;
    }

    public void setAttDate(String attDate) {
        AttDate = attDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * The flag defaults to false, and no method in this class changes it.
     */
    public boolean isLate() {
        return isLate;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
