/*
 * Holds the state of one attendance-marking session: the class, whether late marking is enabled,
 * whether attendance and SMS are already done, the SMS type and template, and the student rows.
 * Values are only stored and returned through accessor pairs.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import java.util.ArrayList;

public class MarkAttModel {
    private int ErrorCode;
    private String Status;
    private String Message;
    private int ClassID;
    /**
     * These three boolean flags default to false until set.
     */
    private boolean isLateEnable;
    private boolean hasMarked;
    private boolean hasSMSSent;
    private int SMSType;
    private String SMS_Temp;
    /**
     * The field has the same name as its element type StudentList; Java keeps field and type names
     * apart, so both resolve here.
     */
    private ArrayList<StudentList> StudentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int value) {
        this.ClassID = value;
    }

    public boolean isLateEnable() {
        return isLateEnable;
    }

    /**
     * This accessor pair drops the is prefix and exposes the flag as lateEnable, while the other
     * two flags use getHas names.
     */
    public void setLateEnable(boolean lateEnable) {
        isLateEnable = lateEnable;
    }

    public boolean getHasMarked() {
        return hasMarked;
    }

    public void setHasMarked(boolean hasMarked) {
        this.hasMarked = hasMarked;
    }

    public boolean getHasSMSSent() {
        return hasSMSSent;
    }

    public void setHasSMSSent(boolean hasSMSSent) {
        this.hasSMSSent = hasSMSSent;
    }

    public int getSMSType() {
        return SMSType;
    }

    public void setSMSType(int value) {
        this.SMSType = value;
    }

    public String getSMSTemp() {
        return SMS_Temp;
    }

    public void setSMSTemp(String value) {
        this.SMS_Temp = value;
    }

    public ArrayList<StudentList> getStudentList() {
        return StudentList;
    }

    public void setStudentList(ArrayList<StudentList> value) {
        this.StudentList = value;
    }
}
