/*
 * Wraps a class-level attendance response: a status string, message and error code, together with
 * a class name and the list of ModelAttReport records for that class.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

import java.util.ArrayList;

public class ModelMainClassAtt {
    private String  Status,ClassName,Message;
    private int ErrorCode;
    /**
     * getAttReport returns this list itself, not a copy, so a caller that changes it changes this
     * object; it is null until setAttReport is called.
     */
    private ArrayList<ModelAttReport> AttReport ;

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public ArrayList<ModelAttReport> getAttReport() {
        return AttReport;
    }

    public void setAttReport(ArrayList<ModelAttReport> attReport) {
        AttReport = attReport;
    }
}
