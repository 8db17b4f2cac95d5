/*
 * Builds the cell list for one month of a Sunday-first attendance grid and renders each cell in a
 * RecyclerView. The constructor runs printMonth once, which adds leading previous-month days, then
 * every day tagged with a status from FragmentAPI.report_arraylist, then next-month days to finish
 * the last row. Each cell is a "day-status-monthName-year" string that onBindViewHolder splits,
 * maps to a numeric code and styles. The report list must be filled before construction, because
 * printMonth reads it only then and every bind clears it.
 */
package com.dalvenix.strawberry.java_package.attendance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.java_package.attendance.month_list.FragmentAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TryRVCellAdapter extends RecyclerView.Adapter<TryRVCellAdapter.ViewHolder> {


    private final static int DAY_OFFSET = 1;
    private final String[] months = {"January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};

    private Context context;
    private final List<String> list = new ArrayList<>();
    /**
     * Static, so every adapter shares one month and year and the latest constructor call
     * overwrites them; printMonth reads them back when setting CalenderInstance.calendar for each
     * day.
     */
    private static int month, year;

    public TryRVCellAdapter() {

    }

    /**
     * month is 1-based, with 1 for January, and printMonth shifts it to zero-based. The list is
     * built once here and never rebuilt, so showing another month needs a new adapter.
     */
    public TryRVCellAdapter(Context context, int month, int year) {
        super();
        this.context = context;
        this.month = month;
        this.year = year;
        printMonth(month, year);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test3, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Split order follows printMonth's format: index 0 is the day, 1 the status word, 2 the
        // month name and 3 the year. Month and year are read but never used for styling.
        String[] day_color = list.get(position).split("-");
        String theday = day_color[0];
        String themonth = day_color[2];
        String theyear = day_color[3];
        String status = day_color[1];
        // Padding days ("White") become 6 and Sundays ("BLUE") become 0. Words with no case here,
        // such as "GREY" and "nothing", fall to -1 and keep the default look.
        switch (status) {
            case "leave":
                status = "4";
                break;
            case "present":
                status = "1";
                break;
            case "absent":
                status = "3";
                break;
            case "late":
                status = "2";
                break;
            case "BLUE":
                status = "0";
                break;
            case "holiday":
                status = "5";
                break;
            case "White":
                status = "6";
                break;
            default:
                status = "-1";
                break;
        }

        // Restore the inflated look before applying this day's status
        viewHolder.gridcell.setTextColor(viewHolder.defaultTextColors);
        viewHolder.gridcell.setBackground(viewHolder.defaultBackground);
        viewHolder.gridcell2.setText(viewHolder.defaultMarker);

        //Set text color and Background
        switch (status) {
            case "-1":

                break;
            //Present
            case "1":
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                break;
            //LAte
            case "2":
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                break;
            //Absent
            case "3":
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_absent));
                break;
            //Leave
            case "4":
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                // gridcell2 shows a one-letter marker only for leave and holiday; the reset above
                // clears it for every other status.
                viewHolder.gridcell2.setText("L");
                break;
            //Holiday
            case "5":
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_calender_holiday));
                viewHolder.gridcell2.setText("H");
                break;
            case "6":
                //date color
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "0":

                //date color
                viewHolder.gridcell.setTextColor(context.getResources().getColor(R.color.holiday_color));
                break;
        }

        //Show day of month
        viewHolder.gridcell.setText(theday);

        // Empties the shared report list on every bind, after printMonth has already used it in
        // the constructor. Any adapter built later without refilling the list shows only grey and
        // blue days.
        FragmentAPI.report_arraylist.clear();

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    /**
     * Takes the year, then a zero-based month. getActualMaximum gives the true length, for example
     * (2024, 1) returns 29 for a leap February.
     */
    private int getNumberOfDaysOfMonth(int i, int j) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(i, j, 1);
        int monthMaxDate = gregorianCalendar.getActualMaximum(Calendar.DATE);
        return monthMaxDate;
    }

    public String getItem(int position) {
        return list.get(position);
    }

    // Fills the list with "day-status-monthName-year" entries for the whole grid
    private void printMonth(int mm, int yy) {

        int trailingSpaces = 0;
        int daysInMonth;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextYear = 0;
        int nextMonth = 0;
        int currentMonth = mm - 1;
        int currentYear = yy;

        daysInMonth = getNumberOfDaysOfMonth(currentYear, currentMonth);

        // Picks the neighbouring months for the padding cells. December's next month wraps to
        // January of the following year, and January's previous month wraps to December of the
        // prior year; every other month keeps the same year.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(currentYear, prevMonth);
            nextMonth = 0;
            prevYear = currentYear;
            nextYear = currentYear + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = currentYear - 1;
            nextYear = currentYear;
            daysInPrevMonth = getNumberOfDaysOfMonth(currentYear, prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = currentYear;
            prevYear = currentYear;
            daysInPrevMonth = getNumberOfDaysOfMonth(currentYear, prevMonth);
        }

        CalenderInstance.setGCalendar(currentYear, currentMonth, 1);


        //Total days of trailing spaces
        trailingSpaces = CalenderInstance.gCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the number of cells before day 1
        // in a Sunday-first row; a month starting on Wednesday (4) gets 3.
        if (trailingSpaces > 0) {
            for (int i = 0; i < trailingSpaces; ++i) {
                // Counts up to the last day of the previous month: with 31 previous days and 3
                // spaces the first cell is 31 - 3 + 1 = 29, followed by 30 and 31.
                list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "-White-"
                        + getMonthAsString(prevMonth) + "-" + prevYear);
            }
        }

//for the current month
        CalenderInstance.setCalendar();
        Boolean  flag = false;


        // For each day, scans the report list for a record on that day. A matching record sets
        // flag and supplies the status; otherwise the weekday chooses between "BLUE" for Sunday
        // and "GREY".
        for (int i = 1; i <= daysInMonth; ++i) {
            flag = false;
            CalenderInstance.calendar.set(year, month - 1, i);
            Calendar calendar = new GregorianCalendar(currentYear, currentMonth, 1);

           if (FragmentAPI.report_arraylist.size() >0){
               for (int j = 0; j < FragmentAPI.report_arraylist.size(); ++j) {

                   // The early break assumes report_arraylist is sorted by ascending day. Once a
                   // record's day is past i, no later record is checked, so an unsorted list would
                   // leave days unmatched.
                   if (i < Integer.parseInt(Constant.date_converterDay(FragmentAPI.report_arraylist.get(j).getAttDate()))) {
                       break;
                   }
                   if (i == Integer.parseInt(Constant.date_converterDay(FragmentAPI.report_arraylist.get(j).getAttDate()))) {
                       int daywithstatus = FragmentAPI.report_arraylist.get(j).getStatus();
                       switch (daywithstatus) {
                           case 1:
                               // Status 1 is split by the late flag into present or late. Codes 2,
                               // 3 and 5 mean absent, leave and holiday, and any other code gives
                               // "nothing", which renders unstyled. Only the first matching record
                               // counts for a day.
                               if (!FragmentAPI.report_arraylist.get(j).getLate()) {
                                   list.add(i + "-present-" + getMonthAsString(currentMonth) + "-" + currentYear);
                               } else {
                                   list.add(i + "-late-" + getMonthAsString(currentMonth) + "-" + currentYear);
                               }
                               break;
                           case 2:
                               list.add(i + "-absent-" + getMonthAsString(currentMonth) + "-" + currentYear);
                               break;
                           case 3:
                               list.add(i + "-leave-" + getMonthAsString(currentMonth) + "-" + currentYear);
                               break;
                           case 5:
                               // A holiday spanning several days fills the following days too

                               if (FragmentAPI.report_arraylist.get(j).getDuration() > 0) {
                                   // Adds one holiday cell per day of the duration and advances i
                                   // on every pass but the last, so the outer ++i moves past the
                                   // range. Day 10 with duration 3 gives cells 10, 11 and 12, and
                                   // the loop resumes at 13. The month-length check drops
                                   // overflow: day 30 of a 30-day month with duration 3 adds only
                                   // 30.
                                   for (int k = 0; k < FragmentAPI.report_arraylist.get(j).getDuration(); ++k) {

                                       if (i <= calendar.getActualMaximum(calendar.DAY_OF_MONTH)) {
                                           list.add(i + "-holiday-" + getMonthAsString(currentMonth) + "-" + currentYear);
                                           if (k < FragmentAPI.report_arraylist.get(j).getDuration() - 1) {
                                               i += 1;
                                           }
                                       }
                                   }
                               } else {

                                       list.add(i + "-holiday-" + getMonthAsString(currentMonth) + "-" + currentYear);

                                   }
                               break;

                           default:
                               list.add(i + "-nothing-" + getMonthAsString(currentMonth) + "-" + currentYear);
                               break;
                       }
                       flag = true;
                       break;
                   }
                   flag = false;
               }
            }
            if (!flag) {
                if(CalenderInstance.calendar.get(Calendar.DAY_OF_WEEK) != 1)
                    list.add(String.valueOf(i) + "-GREY-" + getMonthAsString(currentMonth) + "-" + currentYear);
                else
                    list.add(String.valueOf(i) + "-BLUE-" + getMonthAsString(currentMonth) + "-" + currentYear);
                flag = false;
            }
        }

        // Pad with next month's days until the last week is complete
        for (int i = 0; i < list.size() % 7; i++) {
            // The bound is re-evaluated as the list grows, and that is what completes the row.
            // With 33 cells the remainder is 5; one add makes 34 with remainder 6, and a second
            // makes 35 with remainder 0, so 2 cells are added. A full last row adds none.
            list.add(String.valueOf(i + 1) + "-White-" + getMonthAsString(nextMonth) + "-" + nextYear);
        }
    }


    /**
     * Captures the inflated text colours, background and marker text once per holder, so every
     * bind can restore them before styling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView gridcell, gridcell2;
        private final ColorStateList defaultTextColors;
        private final Drawable defaultBackground;
        private final CharSequence defaultMarker;

        public ViewHolder(View itemView) {
            super(itemView);
            gridcell = (TextView) itemView.findViewById(R.id.calendar_day_gridcell);
            gridcell2 = (TextView) itemView.findViewById(R.id.calendar_day_gridcell2);
            defaultTextColors = gridcell.getTextColors();
            defaultBackground = gridcell.getBackground();
            defaultMarker = gridcell2.getText();
        }
    }


}
