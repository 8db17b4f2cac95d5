/*
 * Holds one result record: an integer error code, status and message strings, a path string, and a
 * list of ReportCard_Classes, each behind a getter and setter that store and return the value
 * unchanged, with no checks.
 */
package com.dalvenix.strawberry.java_package.reportCard;

import java.util.ArrayList;

public class MainReportCardModel {
    private String AWS_Path;
    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Null until setClasses is called; the setter keeps the caller's own list rather than a copy,
     * so later changes to that list show through getClasses.
     */
    private ArrayList<ReportCard_Classes> Classes;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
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

    public ArrayList<ReportCard_Classes> getClasses() {
        return Classes;
    }

    public void setClasses(ArrayList<ReportCard_Classes> Classes) {
        this.Classes = Classes;
    }
}
