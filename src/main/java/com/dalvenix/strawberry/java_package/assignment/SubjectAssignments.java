/*
 * Groups the assignments of one subject under its name and id. Assignments is public and also has
 * accessors, so both routes read and replace the same list.
 */
package com.dalvenix.strawberry.java_package.assignment;

import java.util.ArrayList;

public class SubjectAssignments {

    private String Subject;
    private int SubID;
    public ArrayList<Sub_Assi> Assignments;

    public ArrayList<Sub_Assi> getAssignments() {
        return Assignments;
    }

    public void setAssignments(ArrayList<Sub_Assi> assignments) {
        Assignments = assignments;
    }

    public int getSubID() {
        return SubID;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
