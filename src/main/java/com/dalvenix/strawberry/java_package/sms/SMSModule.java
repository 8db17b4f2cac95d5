/*
 * Holds the body of the SMS search response: an error code, status and message, plus the list of
 * messages that getSearchSMS copies into the results list.
 */
package com.dalvenix.strawberry.java_package.sms;

import java.util.ArrayList;

public class SMSModule {
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SMSs> SMSs;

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

    /**
     * Can be null or empty. getSearchSMS checks both cases and then shows an empty list.
     */
    public ArrayList<SMSs> getSMSs() {
        return SMSs;
    }

    public void setSMSs(ArrayList<com.dalvenix.strawberry.java_package.sms.SMSs> SMSs) {
        this.SMSs = SMSs;
    }
}
