/*
 * Holds a class-list response: an error code, status text, message and a list of classes. Each
 * class has an id, a name and a selection flag that setIsSelect can toggle.
 */
package com.dalvenix.strawberry.java_package.askForSearch.model;

import java.util.ArrayList;

public class ClassList
{

    /**
     * ErrorCode, Status and Message have getters only, so they stay 0 or null unless something
     * assigns the fields directly.
     */
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<MyClassesBean> MyClasses;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }



    /**
     * Returns null when no list has been set.
     */
    public ArrayList<MyClassesBean> getMyClasses() {
        return MyClasses;
    }

    public void setMyClasses(ArrayList<MyClassesBean> myClasses) {
        MyClasses = myClasses;
    }

    public static class MyClassesBean {

        private int ClassID;
        private String ClassName;
        private boolean isSelect;

        public int getClassID() {
            return ClassID;
        }

        public void setClassID(int ClassID) {
            this.ClassID = ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
