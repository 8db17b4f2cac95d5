/*
 * Top-level reply of the leave report request. APILeaveReport accepts it only when ErrorCode is 0
 * and Status equals "ok" in any case, and shows Message otherwise.
 */
package com.dalvenix.strawberry.java_package.leave_report.model;

import java.util.ArrayList;

public class ModelMainLeaveReport {

    private String Message;
    private int ErrorCode;
    private String Status;
    private ArrayList<MyReporting> MyReporting;

    /**
     * On a good reply this list becomes the screen's shared list; a null or empty list shows the
     * no-leave view.
     */
    private ArrayList<ModelLeaveReportDTL> DTL;

    public ArrayList<MyReporting> getMyReporting() {
        return MyReporting;
    }

    public void setMyReporting(ArrayList<MyReporting> myReporting) {
        MyReporting = myReporting;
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

    public ArrayList<ModelLeaveReportDTL> getDTL() {
        return DTL;
    }

    public void setDTL(ArrayList<ModelLeaveReportDTL> DTL) {
        this.DTL = DTL;
    }


}
