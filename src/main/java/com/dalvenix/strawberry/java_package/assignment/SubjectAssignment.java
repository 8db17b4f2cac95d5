/*
 * Response wrapper for subject-wise assignments: a base path, error code, status text, message and
 * a list of per-subject groups. It has no logic. Its fields keep their capitalized names, and by
 * default those names are the JSON keys Gson uses.
 */
package com.dalvenix.strawberry.java_package.assignment;

import java.util.ArrayList;

public class SubjectAssignment {


    private String AWS_Path;
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SubjectAssignments> SubjectAssignments;

    public SubjectAssignment() {
    }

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

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object. It is
     * null until set.
     */
    public ArrayList<com.dalvenix.strawberry.java_package.assignment.SubjectAssignments> getSubjectAssignments() {
        return SubjectAssignments;
    }

    public void setSubjectAssignments(ArrayList<com.dalvenix.strawberry.java_package.assignment.SubjectAssignments> subjectAssignments) {
        SubjectAssignments = subjectAssignments;
    }
}
