/*
 * Holds a Total and a list of DeptWiseStaff entries. Nothing here checks that the per-department
 * counts add up to Total, and the list stays null until it is set.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

import java.util.ArrayList;

public class StaffStatistical {
    private int Total;
    private ArrayList<DeptWiseStaff> Deptwise;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public ArrayList<DeptWiseStaff> getDeptwise() {
        return Deptwise;
    }

    public void setDeptwise(ArrayList<DeptWiseStaff> deptwise) {
        Deptwise = deptwise;
    }
}
