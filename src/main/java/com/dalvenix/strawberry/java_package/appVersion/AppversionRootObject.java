/*
 * Top-level version-check reply: an int error code, status and message text, a SchUpdatedOn
 * string, and one nested AppVersionModel, each with a plain getter and setter.
 */
package com.dalvenix.strawberry.java_package.appVersion;

public class AppversionRootObject {

    private int ErrorCode;
    private String SchUpdatedOn;
    private String Status;
    private String Message;
    /**
     * Stays null until set or filled from a reply, so callers reading version fields through
     * getAndroid must allow for that.
     */
    private AppVersionModel Android;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getSchUpdatedOn() {
        return SchUpdatedOn;
    }

    public void setSchUpdatedOn(String SchUpdatedOn) {
        this.SchUpdatedOn = SchUpdatedOn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public AppVersionModel getAndroid() {
        return Android;
    }

    public void setAndroid(AppVersionModel Android) {
        this.Android = Android;
    }



}
