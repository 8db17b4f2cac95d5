/*
 * One class in the staff assignment data: its id, its name (which Staff_AssignmentPagerAdapter
 * shows as a tab title), and its list of Sub_Assi assignments (which Staff_Assign_Fragment shows).
 * The accessors store and return references directly.
 */
package com.dalvenix.strawberry.java_package.assignment;

import java.util.ArrayList;

public class Staff_Classes_Model {
    private int ClassID;
    private String ClassName;
    private ArrayList<Sub_Assi> Assignment;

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

    public ArrayList<Sub_Assi> getAssignment() {
        return Assignment;
    }

    public void setAssignment(ArrayList<Sub_Assi> assignment) {
        Assignment = assignment;
    }
}
