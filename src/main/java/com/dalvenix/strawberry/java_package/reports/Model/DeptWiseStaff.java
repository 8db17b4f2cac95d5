/*
 * Pairs a department name with an integer count; StaffStatistical keeps a list of these beside its
 * Total.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

public class DeptWiseStaff {
    private String Department;
    private int count;

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
