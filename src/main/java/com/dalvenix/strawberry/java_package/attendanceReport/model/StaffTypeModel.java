/*
 * Pairs a numeric staff type ID with its text label, Staff_Type, as one entry of a staff type
 * list; both are read and written through plain accessors.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

public class StaffTypeModel {
    private int StaffTypeID;
    private String Staff_Type;

    public int getStaffTypeID() {
        return StaffTypeID;
    }

    public void setStaffTypeID(int staffTypeID) {
        StaffTypeID = staffTypeID;
    }

    public String getStaff_Type() {
        return Staff_Type;
    }

    public void setStaff_Type(String staff_Type) {
        Staff_Type = staff_Type;
    }
}
