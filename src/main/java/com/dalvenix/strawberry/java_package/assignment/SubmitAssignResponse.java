/*
 * Response holding an assignment's submission summary: error code, status, message, two counts
 * (TotalStudent and SubmittedBy) and a list of per-student rows. It is a plain holder whose
 * capitalized field names act as Gson's default JSON keys.
 */
package com.dalvenix.strawberry.java_package.assignment;

import java.util.ArrayList;

public class SubmitAssignResponse {
    private int ErrorCode;
    private String Status;
    private String Message;
    private int TotalStudent;
    private int SubmittedBy;
    /**
     * Its elements have the same type that SubmittedAssignmentAdapter binds. The list stays null
     * unless it is set.
     */
    private ArrayList<com.dalvenix.strawberry.java_package.assignment.SubmittedAssignStudentListModel> StudentList;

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

    public int getTotalStudent() {
        return TotalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        TotalStudent = totalStudent;
    }

    public int getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(int submittedBy) {
        SubmittedBy = submittedBy;
    }

    public ArrayList<com.dalvenix.strawberry.java_package.assignment.SubmittedAssignStudentListModel> getStudentList() {
        return StudentList;
    }

    public void setStudentList(ArrayList<com.dalvenix.strawberry.java_package.assignment.SubmittedAssignStudentListModel> studentList) {
        StudentList = studentList;
    }
}
