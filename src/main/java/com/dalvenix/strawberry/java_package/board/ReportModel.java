package com.dalvenix.strawberry.java_package.board;

/**
 * One report in the principal's reports menu: its icon and its title.
 */
public class ReportModel {
    private int report_icon;
    private String report_title;

    public int getReport_icon() {
        return report_icon;
    }

    public void setReport_icon(int report_icon) {
        this.report_icon = report_icon;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }
}
