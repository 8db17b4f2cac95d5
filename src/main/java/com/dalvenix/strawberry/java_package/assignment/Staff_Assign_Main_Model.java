/*
 * Plain data holder for a staff assignment response: an error code, a status and a message, a
 * storage path, and the per-class list of Staff_Classes_Model. Each field is read and written only
 * through its getter and setter. Nothing is validated, and the setter stores the list reference as
 * given.
 */
package com.dalvenix.strawberry.java_package.assignment;

import java.util.ArrayList;

public class Staff_Assign_Main_Model {
    private String AWS_Path;
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<Staff_Classes_Model> MyClasses;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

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

    public ArrayList<Staff_Classes_Model> getMyClasses() {
        return MyClasses;
    }

    public void setMyClasses(ArrayList<Staff_Classes_Model> myClasses) {
        MyClasses = myClasses;
    }
}
