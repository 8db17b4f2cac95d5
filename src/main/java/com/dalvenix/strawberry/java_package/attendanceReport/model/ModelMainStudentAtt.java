/*
 * Wraps one person's attendance response: status, message and error code; name, class, photo and
 * user ID; a late-tracking switch; the list of dated ModelAttendance entries; and a
 * ModelAttSummary with the totals. The getters hand back the stored list and summary objects
 * directly, so edits made through them affect this instance. Any of the object fields may be null
 * when its setter has not been called.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

import java.util.ArrayList;

public class ModelMainStudentAtt {
    private String  Status,Message,Name,ClassName,Photo;
    private int ErrorCode,UserID;
    /**
     * Only a getter exists for this flag; it keeps its default false, since no method in this
     * class changes it.
     */
    private boolean isLateEnabled;
    private ArrayList<ModelAttendance> Attendance ;
    /**
     * This summary has its own isLateEnabled field, and no code here keeps it in step with the
     * flag above.
     */
    private ModelAttSummary AttSummary;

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

    public boolean isLateEnabled() {
        return isLateEnabled;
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

    public ArrayList<ModelAttendance> getAttendance() {
        return Attendance;
    }

    public void setAttendance(ArrayList<ModelAttendance> attendance) {
        Attendance = attendance;
    }

    public ModelAttSummary getAttSummary() {
        return AttSummary;
    }

    public void setAttSummary(ModelAttSummary attSummary) {
        AttSummary = attSummary;
    }
}
