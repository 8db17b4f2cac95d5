/*
 * Carries ErrorCode, Status and Message, an integer isDiscuss and a list of StudentInClass
 * entries, each holding one class's data. Every member is a plain getter or setter with no
 * validation.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

import java.util.ArrayList;

public class Class_List_Main_model {

    private int ErrorCode;
    private String Status;
    private String Message;
    private int isDiscuss;

    /**
     * Stays null until setStudentInClass is called, so getStudentInClass returns null on a fresh
     * instance.
     */
    private ArrayList<com.dalvenix.strawberry.java_package.reports.Model.StudentInClass> StudentInClass;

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

    public int getIsDiscuss() {
        return isDiscuss;
    }

    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }




    public ArrayList<com.dalvenix.strawberry.java_package.reports.Model.StudentInClass> getStudentInClass() {
        return StudentInClass;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are seen through the
     * getter.
     */
    public void setStudentInClass(ArrayList<com.dalvenix.strawberry.java_package.reports.Model.StudentInClass> StudentInClass) {
        this.StudentInClass = StudentInClass;
    }


}
