/*
 * Plain holder for a report card reply: an error code, a status string, a message and a list of
 * classes, each with getters and setters and no other logic.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import java.util.ArrayList;

public class TryMainReportCardModel {

    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Stays null until setClasses is called.
     */
    private ArrayList<TryReportCard_Classes> Classes;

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

    public ArrayList<TryReportCard_Classes> getClasses() {
        return Classes;
    }

    public void setClasses(ArrayList<TryReportCard_Classes> classes) {
        Classes = classes;
    }
}
