/*
 * Plain holder for an integer error code and status and message strings, with one getter and
 * setter per field; ErrorCode is 0 and the strings are null until set.
 */
package com.dalvenix.strawberry.java_package.main_profile;

public class EditRoot {

    private int ErrorCode;
    private String Status;
    private String Message;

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
}
