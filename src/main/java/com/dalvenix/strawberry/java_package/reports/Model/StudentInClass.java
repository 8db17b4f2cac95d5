/*
 * Describes one class through its ClassID, ClassName, Boys and Girls counts and a list of
 * Students; Class_List_Main_model holds a list of these.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

import java.util.ArrayList;

public class StudentInClass {
    private int Boys;
    private int Girls;
    private int ClassID;
    private String ClassName;
    /**
     * Boys and Girls are set separately from this list, so their sum need not match its size; the
     * list is null until setStudents runs.
     */
    private ArrayList<com.dalvenix.strawberry.java_package.reports.Model.Students> Students;

    public int getBoys() {
        return Boys;
    }

    public void setBoys(int boys) {
        Boys = boys;
    }

    public int getGirls() {
        return Girls;
    }

    public void setGirls(int girls) {
        Girls = girls;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public ArrayList<Students> getStudents() {
        return Students;
    }

    public void setStudents(ArrayList<Students> students) {
        Students = students;
    }
}
