/*
 * Plain data holder for a response carrying a status, a message, a numeric error code and a list
 * of RechargeLog entries, exposed only through getters and setters with no validation.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import java.util.ArrayList;

public class RechargeLogResponse {

    private String Status;
    private String Message;
    private int ErrorCode;
    /**
     * Null until it is set; the RechrgeLog spelling is shared by the field and both accessors.
     */
    private ArrayList<RechargeLog> RechrgeLog;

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

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public ArrayList<RechargeLog> getRechrgeLog() {
        return RechrgeLog;
    }

    public void setRechrgeLog(ArrayList<RechargeLog> rechrgeLog) {
        RechrgeLog = rechrgeLog;
    }
}
