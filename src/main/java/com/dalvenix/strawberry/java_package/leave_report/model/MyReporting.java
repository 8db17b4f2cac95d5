/*
 * Pairs a teacher name with an integer id; ModelMainLeaveReport holds a list of these beside its
 * DTL entries.
 */
package com.dalvenix.strawberry.java_package.leave_report.model;

public class MyReporting {
    private String TeacherName;
    private int TeacherID;

    public int getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(int teacherID) {
        TeacherID = teacherID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

}
