/*
 * Response envelope for a teacher profile request. It carries status, message, an integer error
 * code and one TeacherProfileModel; none of it is read in the code shown here.
 */
package com.dalvenix.strawberry.java_package.teacherList;

public class ProfileMainModel {

    private String Status;

    private String Message;

    /**
     * A single profile object rather than a list, and null when the reply omits it.
     */
    private TeacherProfileModel Profile;

    private int ErrorCode;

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

    public TeacherProfileModel getProfile() {
        return Profile;
    }

    public void setProfile(TeacherProfileModel profile) {
        Profile = profile;
    }
}
