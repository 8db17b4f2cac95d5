/*
 * One student's submission row: name, roll number, submission time as text, and the submitted text
 * and file path. Every field is a String and none is checked.
 */
package com.dalvenix.strawberry.java_package.assignment;

public class SubmittedAssignStudentListModel {
    private String StudentName;
    private String RollNumber;
    private String SubmittedOn;
    /**
     * SubmittedAssignmentAdapter shows only the name and SubmittedOn. This field and AsgFile reach
     * listener code only through the clicked item.
     */
    private String AsgData;
    private String AsgFile;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public void setRollNumber(String rollNumber) {
        RollNumber = rollNumber;
    }

    public String getSubmittedOn() {
        return SubmittedOn;
    }

    public void setSubmittedOn(String submittedOn) {
        SubmittedOn = submittedOn;
    }

    public String getAsgData() {
        return AsgData;
    }

    public void setAsgData(String asgData) {
        AsgData = asgData;
    }

    public String getAsgFile() {
        return AsgFile;
    }

    public void setAsgFile(String asgFile) {
        AsgFile = asgFile;
    }
}
