/*
 * Plain holder that pairs a Profile with an error code, a status and a message. Each field has a
 * getter and setter that read or replace it directly. Until they are set, the Profile and the
 * strings are null and ErrorCode is 0.
 */
package com.dalvenix.strawberry.java_package.main_profile;

public class MainProfileModel {

    private String Status;
    private String Message;
    private int ErrorCode;
    private Profile Profile;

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

    public Profile getProfile() {
        return Profile;
    }

    public void setProfile(Profile profile) {
        Profile = profile;
    }

}
