/*
 * Plain data holder for one report card entry: the exam name, an integer view mode, a single file
 * name or separate front and back file names, and an update time. Each field has a plain getter
 * and setter that stores or returns the value unchanged, with no checks or defaults.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

public class TryReportCards {
    private String ExamName;
    private int ViewMode;
    private String FileName;
    /**
     * Front and back names are kept apart from FileName so a two-sided card can carry both pages.
     */
    private String FrontFileName;
    private String BackFileName;
    private String UpdatedOn;

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public int getViewMode() {
        return ViewMode;
    }

    public void setViewMode(int viewMode) {
        ViewMode = viewMode;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFrontFileName() {
        return FrontFileName;
    }

    public void setFrontFileName(String frontFileName) {
        FrontFileName = frontFileName;
    }

    public String getBackFileName() {
        return BackFileName;
    }

    public void setBackFileName(String backFileName) {
        BackFileName = backFileName;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }
}
