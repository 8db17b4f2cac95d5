/*
 * Holds one classmates response: the status string, a message, an error code, an isDiscuss flag
 * and the list of classmates. Activity_ClassateList reads only the status, which it compares
 * case-insensitively with "Ok", and the classmates list, whose entries it copies field by field.
 */
package com.dalvenix.strawberry.java_package.class_mate_list;

import java.util.ArrayList;

public class MainModelClassmate {
    private String Status;
    private String Message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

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

    public int getIsDiscuss() {
        return isDiscuss;
    }

    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    private int isDiscuss;
    /**
     * Stays null unless the response sets it; the activity reads its size before copying four
     * fields from each entry.
     */
    private ArrayList<Classmate> Classmates;

    public ArrayList<Classmate> getClassmates() {
        return Classmates;
    }

    public void setClassmates(ArrayList<Classmate> classmates) {
        Classmates = classmates;
    }
}
