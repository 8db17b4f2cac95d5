/*
 * Holds one day of the timetable: the server's DayNo, the day name, and that day's TimeTable
 * periods, which stay null when the server sent none.
 */
package com.dalvenix.strawberry.java_package.time_table;

import java.util.ArrayList;

public class Data {

    private int DayNo;
    private String Day;

    public ArrayList<TimeTable> getTimeTable() {
        return TimeTable;
    }

    public void setTimeTable(ArrayList<TimeTable> timeTable) {
        TimeTable = timeTable;
    }

    private ArrayList<TimeTable> TimeTable;

    public int getDayNo() {
        return DayNo;
    }

    public void setDayNo(int dayNo) {
        DayNo = dayNo;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }
}
