/*
 * Holds a result's ErrorCode, Status and Message along with three integer counts named Android,
 * iOS and Windows, all set and read through plain getters and setters that do no checking.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

public class AppUserModel {

    private int ErrorCode;
    private String Status;
    private String Message;
    private int Android;
    private int iOS;
    private int Windows;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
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

    public int getAndroid() {
        return Android;
    }

    public void setAndroid(int Android) {
        this.Android = Android;
    }

    /**
     * The accessors for the iOS field are spelled getIOS and setIOS, with a capital I, so callers
     * must use that casing.
     */
    public int getIOS() {
        return iOS;
    }

    public void setIOS(int iOS) {
        this.iOS = iOS;
    }

    public int getWindows() {
        return Windows;
    }

    public void setWindows(int Windows) {
        this.Windows = Windows;
    }
}
