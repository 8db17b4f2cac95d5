/*
 * Holds the body of the message-type lookup: an error code, status and message, plus the list of
 * types for the spinner.
 */
package com.dalvenix.strawberry.java_package.sms;

import java.util.ArrayList;

public class SMSTypeModel {
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SMSType> SMSType;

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
     * getSMSType in the activity changes the spinner only when this list is non-null and
     * non-empty; a null or empty list leaves the spinner as it was.
     */
    public ArrayList<SMSType> getSMSType() {
        return SMSType;
    }

    public void setSMSType(ArrayList<SMSType> SMSType) {
        this.SMSType = SMSType;
    }
}
