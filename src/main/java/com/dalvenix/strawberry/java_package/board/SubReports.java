/*
 * Holds one second-level report's ID and title. The sub-report screen passes lists of these to its
 * grid adapter.
 */
package com.dalvenix.strawberry.java_package.board;

public class SubReports {
    private int SRptID;
    private String Title;

    public int getSRptID() {
        return SRptID;
    }

    public void setSRptID(int SRptID) {
        this.SRptID = SRptID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
