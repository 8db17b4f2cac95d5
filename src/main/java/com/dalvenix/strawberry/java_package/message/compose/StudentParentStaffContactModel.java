package com.dalvenix.strawberry.java_package.message.compose;

import java.util.ArrayList;

/**
 * Holds a reply made of an error code, a status, a message and a list of Contacts, through plain
 * getters and setters. The list field is null until it is set, and getContacts returns that same
 * list reference.
 */
public class StudentParentStaffContactModel {

    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<Contacts> Contacts;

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

    public ArrayList<Contacts> getContacts() {
        return Contacts;
    }

    public void setContacts(ArrayList<Contacts> contacts) {
        Contacts = contacts;
    }
}
