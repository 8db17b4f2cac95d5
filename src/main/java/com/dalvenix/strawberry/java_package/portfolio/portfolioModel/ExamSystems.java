/*
 * Plain data holder for one exam's id, name, a grade flag and two numeric values; unlike the other
 * models here it is not Parcelable.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

public class ExamSystems {

    private int ExamID;
    private String ExamName;
    /**
     * A boolean read through isGrade() and written through setGrade().
     */
    private boolean isGrade;
    private double GM;
    private int MM;

    public int getMM() {
        return MM;
    }

    public void setMM(int MM) {
        this.MM = MM;
    }

    public int getExamID() {
        return ExamID;
    }

    public void setExamID(int examID) {
        ExamID = examID;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    public double getGM() {
        return GM;
    }

    public void setGM(double GM) {
        this.GM = GM;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }
}
