/*
 * Holds one class-year record: its ids, class name, academic year, an int current-year flag and
 * the report cards of that class. The pager uses the name and year for tab titles, and the card
 * adapter shows the year on every row of that class's list.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import java.util.ArrayList;

public class TryReportCard_Classes {
    private int ClassID;
    private String ClassName;
    private int YrID;
    private String AcademicYear;
    private int isCur;
    /**
     * Stays null until setReportCards is called.
     */
    private ArrayList<TryReportCards> ReportCards;

    public int getClassID ()
    {
        return ClassID;
    }

    public void setClassID (int ClassID)
    {
        this.ClassID = ClassID;
    }

    public String getClassName ()
    {
        return ClassName;
    }

    public void setClassName (String ClassName)
    {
        this.ClassName = ClassName;
    }

    public int getYrID ()
    {
        return YrID;
    }

    public void setYrID (int YrID)
    {
        this.YrID = YrID;
    }

    public String getAcademicYear ()
    {
        return AcademicYear;
    }

    public void setAcademicYear (String AcademicYear)
    {
        this.AcademicYear = AcademicYear;
    }

    public int getIsCur ()
    {
        return isCur;
    }

    public void setIsCur (int isCur)
    {
        this.isCur = isCur;
    }

    public ArrayList<TryReportCards> getReportCards ()
    {
        // Returns the stored list itself, so changes made by a caller show up in this record.
        return ReportCards;
    }

    public void setReportCards (ArrayList<TryReportCards> ReportCards)
    {
        // Keeps the passed list by reference; a null argument leaves the record with no card list.
        this.ReportCards = ReportCards;
    }

}
