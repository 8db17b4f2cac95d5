/*
 * Holds one report entry: its ID, its title and the list of second-level sub-reports under it.
 * That list may be null when none were given.
 */
package com.dalvenix.strawberry.java_package.board;

import java.util.ArrayList;

public class StaffRPT {
    private int RptID;
    private String Title;
    private ArrayList<SubReports> SubReports;

    public int getRptID() {
        return RptID;
    }

    public void setRptID(int rptID) {
        RptID = rptID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ArrayList<SubReports> getSubReports() {
        return SubReports;
    }

    public void setSubReports(ArrayList<SubReports> subReports) {
        SubReports = subReports;
    }
}
