/*
 * Builds the day cells for one month of an attendance calendar and draws them in a grid. The
 * constructor turns MainActivity.session_month_list into month names, then printMonth fills list
 * with one string per cell, shaped day-status-monthName-year. The cells run in order: spill-over
 * days of the previous month, each day of this month with a status taken from the attendance
 * records or the weekday, then days of the next month. getView splits each string back apart and
 * styles the cell by its status, so that string format is the only link between building and
 * drawing.
 */
package com.dalvenix.strawberry.java_package.attendance.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.java_package.attendance.model.RPT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalenderCellAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private final List<String> list = new ArrayList<String>();
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31};
    /**
     * Attendance records for the month. printMonth walks them in list order and calls size() on
     * them, so the list must not be null.
     */
    private ArrayList<RPT> report_month;
    private int year;
    private TextView gridcell2;
    private int month;
    /**
     * Month names in the order of MainActivity.session_month_list. getMonthAsString indexes this
     * list with a 0-based calendar month.
     */
    private ArrayList<String> months = new ArrayList<>();
    private TextView gridcell;
    public CalenderCellAdapter() {

    }

    private static final int DAY_OFFSET = 1;

    private String getMonthAsString(int i) {
        return months.get(i);
    }


    /**
     * The month is 0-based. Uses GregorianCalendar's actual maximum, so leap years count: month 1
     * (February) gives 29 for 2024 and 28 for 2023.
     */
    private int getNumberOfDaysOfMonth(int i, int year) {
            return new GregorianCalendar(year,i,1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
    /**
     * month is 1-based, with 1 for January. The whole cell list is built here, once, so later
     * changes to report_month do not alter the grid.
     */
    public CalenderCellAdapter(Context context, int month, int year, ArrayList<RPT> report_month) {
        this.context = context;
        this.month = month;
        this.year = year;

        this.report_month = report_month;
        for (int i : MainActivity.session_month_list) {
            months.add(setMonthName(i));
        }
        printMonth(month, year);


    }

    /**
     * Appends to list without clearing it, so it must run only once per adapter, from the
     * constructor. mm is 1-based and becomes the 0-based month that Calendar uses.
     */
    private void printMonth(int mm, int yy) {
        int trailingSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;
        int currentMonth = mm-1;
        int currentYear = yy;
        int daysInM = getNumberOfDaysOfMonth(currentMonth, currentYear);
        // January and December wrap the year: January's previous month is December of yy - 1, and
        // December's next month is January of yy + 1.
        if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth =
                    getNumberOfDaysOfMonth(prevMonth, yy);
            nextMonth = 1;
        }
        else if(currentMonth==11){
            prevMonth = currentMonth - 1;
            daysInPrevMonth =
                    getNumberOfDaysOfMonth(prevMonth, yy);
            nextYear = yy+1;
            nextMonth = 0;
            prevYear = yy;
        }
        else{
            prevMonth = currentMonth - 1;
            daysInPrevMonth =
                    getNumberOfDaysOfMonth(prevMonth, yy);
            nextMonth = currentMonth+1;
            nextYear = yy;
            prevYear = yy;
        }


        CalenderInstance.setGCalendar(currentYear, currentMonth, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of cells before day 1 in a
        // Sunday-first week: 0 for a Sunday start, 6 for a Saturday start.
        trailingSpaces = CalenderInstance.gCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Trailing Month days
        for (int i = 0; i < trailingSpaces; i++) {
            // Example: a month starting on Wednesday gives trailingSpaces 3. If the previous month
            // has 30 days, the cells are 30 - 3 + 1 + i, which gives 28, 29 and 30.
            list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
                    + i) + "-White-"
                    + getMonthAsString(prevMonth) + "-" + prevYear );
        }

        CalenderInstance.setCalendar();
        boolean assigned = false;

// Current Month Days
        for (int i = 1; i <= daysInM; i++) {
            // Sets the shared calendar to day i so the Sunday check below can read its weekday. It
            // uses the year and month fields, which hold the same values as yy and mm.
            CalenderInstance.calendar.set(year,month-1,i);
            // The records are walked from the start for each day. A record dated before i is
            // passed over, and one dated after i ends the walk, so this relies on the records
            // being sorted by ascending date. Only the first record that matches day i is used.
            if (report_month.size() > 0) {
                for (int j = 0; j < report_month.size(); j++) {
                    if (i < Integer.parseInt(Constant.date_converterDay(report_month.get(j).getAttDate()))) {
                        assigned = false;
                        break;

                    } else if (i == Integer.parseInt(Constant.date_converterDay(report_month.get(j).getAttDate()))) {
                        // Status codes: 1 is present, or late when getLate is true; 2 is absent, 3
                        // is leave and 5 is holiday. Any other code gives nothing, which getView
                        // leaves in the layout's default style.
                        switch (report_month.get(j).getStatus()){
                            case 1:
                                if(!report_month.get(j).getLate())
                                    list.add(i + "-present-"
                                            + getMonthAsString(currentMonth) + "-" + currentYear);
                                else
                                    list.add(i + "-late-"
                                            + getMonthAsString(currentMonth) + "-" + currentYear);
                                break;
                            case 2:
                                list.add(i + "-absent-"
                                        + getMonthAsString(currentMonth) + "-" + currentYear);
                                break;
                            case 3:
                                list.add(i + "-leave-"
                                        + getMonthAsString(currentMonth) + "-" + currentYear);
                                break;
                            case 5:
                                list.add(i + "-holiday-"
                                        + getMonthAsString(currentMonth) + "-" + currentYear);
                                break;
                            default:
                                list.add(i + "-nothing-"
                                        + getMonthAsString(currentMonth) + "-" + currentYear);
                                break;


                        }

                        assigned = true;
                        break;
                    } else
                        assigned = false;
                }
            }
            // Days without a record become BLUE on Sundays and GREY otherwise, using the weekday
            // set on the shared calendar above.
            if (!assigned) {
                if (CalenderInstance.calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    list.add(String.valueOf(i) + "-BLUE-"
                            + getMonthAsString(currentMonth) + "-"
                            + yy);
                } else {
                    list.add(String.valueOf(i) + "-GREY" + "-"
                            + getMonthAsString(currentMonth) + "-" + yy);
                }
                assigned = false;
            }

        }

// Leading Month days
        for (int i = 0; i < list.size() % 7; i++) {
            // Next-month cells are numbered from 1 and tagged White with nextMonth and nextYear,
            // like the previous-month cells.
            list.add(String.valueOf(i + 1) + "-White-"
                    + getMonthAsString(nextMonth) + "-" + nextYear);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // On first inflation, the cell's own background and text colours are saved in a tag keyed
        // by the cell id. Recycled rows arrive still styled for an earlier position, so those
        // defaults are restored below before the new status is applied. Without that step, a GREY
        // day could keep an earlier present circle.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.test2, parent, false);
            TextView cell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
            cell.setTag(R.id.calendar_day_gridcell, new Object[]{cell.getBackground(), cell.getTextColors()});
        }

        // Get a reference to the Day gridcell
        gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
        Object[] cellDefaults = (Object[]) gridcell.getTag(R.id.calendar_day_gridcell);
        gridcell.setBackground((Drawable) cellDefaults[0]);
        gridcell.setTextColor((ColorStateList) cellDefaults[1]);

        // Splits on '-' into day, status, month name and year, which matches the strings that
        // printMonth builds.
        String[] day_color = list.get(position).split("-");
        String day = day_color[0];
        String last_day = day_color[2];
        String last_day2 = day_color[3];
        String colorCell = day_color[1];
        int c = -1;

        // GREY and nothing match no case. c stays -1, and the cell keeps the layout's colours.
        switch (colorCell) {
            case "BLUE":

                c = 0;
                break;
            case "present":

                c = 1;
                break;
            case "late":

                c = 2;
                break;
            case "absent":

                c = 3;
                break;
            case "leave":
                c = 4;
                break;
            case "holiday":
                c = 5;
                break;
            case "White":
                c = 6;
                break;
        }
        // BLUE changes only the text colour. Every other handled status gets white text, and all
        // of them except White also get a filled circle background.
        switch (c) {
            case 0:
                gridcell.setTextColor(context.getResources().getColor(R.color.holiday_color));
                break;
            case 1:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));
                gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                break;
            case 2:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));
                gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                break;
            case 3:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));
                gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_absent));
                break;
            case 4:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));
                gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                break;
            case 5:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));
                gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_calender_holiday));
                break;
            case 6:
                gridcell.setTextColor(context.getResources().getColor(R.color.white));

                break;
        }

// Set the Day GridCell
        gridcell.setText(day);

        report_month = new ArrayList<>();
        return row;
    }

    /**
     * Maps 1 to 12 to English month names. Any other value gives an empty string.
     */
    private String setMonthName(int i) {
        String name = "";
        switch (i){
            case 1:
                name = "January";
                break;
            case 2:
                name = "February";
                break;
            case 3:
                name = "March";
                break;
            case 4:
                name = "April";
                break;
            case 5:
                name = "May";
                break;
            case 6:
                name = "June";
                break;
            case 7:
                name = "July";
                break;
            case 8:
                name = "August";
                break;
            case 9:
                name = "September";
                break;
            case 10:
                name = "October";
                break;
            case 11:
                name = "November";
                break;
            case 12:
                name = "December";
                break;
        }
        return name;
    }


    @Override
    public void onClick(View view) {

    }

}
