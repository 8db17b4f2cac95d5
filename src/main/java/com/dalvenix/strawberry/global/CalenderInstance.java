package com.dalvenix.strawberry.global;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendars shared by the month grids, and today's date as the main screen stored it
 * (currentMonth is 0-based, as in Calendar).
 */
public class CalenderInstance {
    public static int currentYear, currentMonth, currentDateDD;
    public static Calendar calendar = Calendar.getInstance();
    public static GregorianCalendar gCalendar = new GregorianCalendar();

    // A fresh calendar set to now.
    public static void setCalendar() {
        calendar = Calendar.getInstance();
    }

    // month is 0-based.
    public static void setGCalendar(int year, int month, int day) {
        gCalendar = new GregorianCalendar(year, month, day);
    }

    // This month, 0-based.
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }
}
