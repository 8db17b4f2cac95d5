/*
 * Plain holder for one timetable row: period, subject, book cover, teacher and class name, all
 * kept as strings with a getter and setter each.
 */
package com.dalvenix.strawberry.java_package.time_table;

public class TimeTable {

    /**
     * TimeTableAdapter parses this with Integer.parseInt to pick an ordinal suffix, so a numeric
     * string such as "3" shows as "3rd".
     */
    private String Period;
    private String Subject;
    private String BookCover;
    private String TeachBy;
    private String ClassName;

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getBookCover() {
        return BookCover;
    }

    public void setBookCover(String bookCover) {
        BookCover = bookCover;
    }

    public String getTeachBy() {
        return TeachBy;
    }

    public void setTeachBy(String teachBy) {
        TeachBy = teachBy;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
