/*
 * Response model carrying an error code, a status, a message and the list of Classes, with plain
 * getters and setters and no checks.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import java.util.ArrayList;

public class MyClassModel {

    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Null until set, and the getter hands back the stored list itself.
     */
    private ArrayList<Classes> MyClasses;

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

    public ArrayList<Classes> getMyClasses() {
        return MyClasses;
    }

    public void setMyClasses(ArrayList<Classes> myClasses) {
        MyClasses = myClasses;
    }
}
