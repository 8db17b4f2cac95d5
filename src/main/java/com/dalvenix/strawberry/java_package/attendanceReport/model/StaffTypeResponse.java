/*
 * Wraps a staff type lookup response: status, message, error code and the list of StaffTypeModel
 * entries.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

import java.util.ArrayList;

public class StaffTypeResponse {
    private String Status,Message;
    private int ErrorCode;
    /**
     * getStaffType returns this exact list with no copying or defaulting, so it is null until
     * setStaffType is called.
     */
    private ArrayList<StaffTypeModel> StaffType;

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

    public ArrayList<StaffTypeModel> getStaffType() {
        return StaffType;
    }

    public void setStaffType(ArrayList<StaffTypeModel> staffType) {
        StaffType = staffType;
    }
}
