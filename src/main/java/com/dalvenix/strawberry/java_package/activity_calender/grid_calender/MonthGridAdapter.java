/*
 * Builds the cells of a seven-column month grid and binds them to RecyclerView rows. The
 * constructor runs printMonth once, which fills list with one encoded string per cell: the
 * previous month's last days, then each day of the month (marked from
 * FragmentApi2.activity_arraylist or coloured by weekday), then the next month's first days until
 * the count is a multiple of seven. onBindViewHolder splits each string on "--" to choose the
 * colours, background and tag of a cell. A tap broadcasts that tag under
 * ActivityGridCalender.TITLE_BROADCAST so the fragments listening for it can show the day's event.
 */
package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.global.CalenderInstance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MonthGridAdapter extends RecyclerView.Adapter<MonthGridAdapter.ViewHolder> {

    /**
     * Added to daysInPrevMonth - trailingSpaces so the first leading cell gets the right day
     * number rather than one too low.
     */
    private static final int DAY_OFFSET = 1;

    /**
     * Indexed by zero-based month; cell strings store the month by its name from here.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private Context context;

    /**
     * One entry per grid cell in display order, shaped day--kind--MonthName--year--title--type;
     * filled only by printMonth in the constructor and never cleared afterwards.
     */
    private final List<String> list = new ArrayList<>();

    /**
     * Static, so every instance shares them and each constructor call overwrites them; printMonth
     * reads them for the weekday check, so they are assigned before it runs.
     */
    private static int month, year;

    /**
     * Leaves context null and list empty, so the adapter reports zero items.
     */
    public MonthGridAdapter() {

    }

    /**
     * month is one-based (1 for January); printMonth subtracts one before handing it to Calendar.
     */
    public MonthGridAdapter(Context context, int month, int year) {
        super();
        this.context = context;

        MonthGridAdapter.month = month;
        MonthGridAdapter.year = year;
        printMonth(month, year);
    }


    /**
     * Sent through the application context from AppController and carries nothing about its
     * source, so every receiver registered for this action gets it, not only the fragment whose
     * grid was tapped.
     */
    private static void sendBroadcast(String title) {
        Intent intent = new Intent();
        intent.setAction(ActivityGridCalender.TITLE_BROADCAST);
        intent.putExtra("title", title);
        AppController.getAppControllerContext().sendBroadcast(intent);
    }

    /**
     * Keeps the cell's default text colours, background and second label from inflation so binding
     * can restore them before applying a state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView gridcell, gridcell2;
        private final ColorStateList defaultTextColors;
        private final Drawable defaultBackground;
        private final CharSequence defaultLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            gridcell = (TextView) itemView.findViewById(R.id.calendar_day_gridcell);
            gridcell2 = (TextView) itemView.findViewById(R.id.calendar_day_gridcell2);
            gridcell.setTypeface(Constant.light);
            gridcell2.setTypeface(Constant.regular);
            // Read here, before any binding changes the views, so these hold the layout's own
            // defaults.
            defaultTextColors = gridcell.getTextColors();
            defaultBackground = gridcell.getBackground();
            defaultLabel = gridcell2.getText();
        }
    }

    @Override
    public MonthGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test3, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Indexes after the split: 0 day number, 1 kind, 2 month name, 3 year, 4 event title or
        // the placeholder month_grid_adapter, 5 the isWorking value or the same placeholder.
        String[] day__M__YYYY__TYPE = list.get(position).split("--");
        String day = day__M__YYYY__TYPE[0];
        String month_1 = day__M__YYYY__TYPE[2];
        String year_1 = day__M__YYYY__TYPE[3];
        String title = day__M__YYYY__TYPE[4];
        String type = day__M__YYYY__TYPE[5];

        /**
         * BLUE is sunday
         * White is for other month dates
         * GREY is for weekdays if not ant event
         * */
        holder.gridcell.setTextColor(holder.defaultTextColors);
        // Together with the colour reset just above, restores the defaults because holders are
        // recycled: without it a plain day could keep the holiday circle or the "H" of a cell
        // bound earlier.
        holder.gridcell.setBackground(holder.defaultBackground);
        holder.gridcell2.setText(holder.defaultLabel);
        // GREY and nothing have no case here, so those cells keep the defaults just restored.
        switch (day__M__YYYY__TYPE[1]) {
            case "present":
                holder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                holder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                break;
            case "holiday":
                holder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                holder.gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_calender_holiday));
                // Only holiday cells show the H mark in the second label.
                holder.gridcell2.setText("H");
                break;
            case "BLUE":
                holder.gridcell.setTextColor(context.getResources().getColor(R.color.holiday_color));
                break;
            case "White":
                holder.gridcell.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
        holder.gridcell.setText(day);

        if (title != null) {
            // The tag becomes title--day--type, for example Sports Day--12--0, or
            // month_grid_adapter--5--month_grid_adapter for a plain day; the fragment receivers
            // split it in this order.
            holder.gridcell.setTag(title + "--" + day + "--" + type);
        }

        holder.gridcell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read at tap time, so it belongs to whichever cell the holder is bound
                // to by then.
                sendBroadcast(String.valueOf(holder.gridcell.getTag()));
            }
        });
        FragmentApi2.activity_arraylist.clear();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * i must be 0 to 11; anything else throws ArrayIndexOutOfBoundsException.
     */
    private String getMonthAsString(int i) {
        return months[i];
    }

    /**
     * i is zero-based; getActualMaximum accounts for leap years, so year 2024 with i 1 gives 29.
     */
    private int getNumberOfDaysOfMonth(int year, int i) {
        Calendar cal = new GregorianCalendar(year, i, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String getItem(int position) {
        return list.get(position);
    }

    /**
     * mm is one-based and yy the full year. Results are appended to list, so a second call would
     * add a second month after the first.
     */
    private void printMonth(int mm, int yy) {
        int trailingSpaces;
        int daysInPrevMonth;
        int prevMonth;
        int prevYear;
        int nextMonth;
        int nextYear;
        int currentMonth = mm - 1;
        int daysInMonth = getNumberOfDaysOfMonth(yy, currentMonth);

        // Works out the neighbour months with wrap-around: after December comes January of yy + 1,
        // and before January comes December of yy - 1.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            prevYear = yy;
            nextMonth = currentMonth + 1;
            nextYear = yy;
        }

        // Gregorian Calendar : Arrays have to be zero-based
        CalenderInstance.setGCalendar(yy, currentMonth, 1);

        // Fill the first week with the previous month's last days until the first day falls on the correct weekday
        trailingSpaces = CalenderInstance.gCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // trailingSpaces is the count of leading cells. DAY_OF_WEEK runs from 1 for Sunday to 7
        // for Saturday, so a month that starts on a Sunday gets none. For March 2024, which starts
        // on a Friday (6), it is 5; February has 29 days, so the loop adds 29 - 5 + 1 + i, which
        // gives days 25 to 29.
        for (int i = 0; i < trailingSpaces; i++) {
            list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "--White--" +
                    getMonthAsString(prevMonth) + "--" + prevYear + "--month_grid_adapter--month_grid_adapter");
        }

        // Add the days of the current month
        CalenderInstance.setCalendar();
        // True when the event scan has already written day i, so the weekday cell is not added as
        // well; while the event list is empty the scan is skipped and this stays false.
        boolean flag = false;
        for (int i = 1; i <= daysInMonth; i++) {

            // Uses the static month and year, which equal mm and yy here, only to find the weekday
            // of day i for the Sunday test below.
            CalenderInstance.calendar.set(year, (month - 1), i);
            // Only its month length is used, as the cut-off when a multi-day event runs past the
            // end of the month.
            Calendar eventDate = new GregorianCalendar(yy, currentMonth, 1);

            // Events are scanned in list order, and the scan stops at the first one that starts
            // after day i, so the list is expected in ascending order of start day.
            if (FragmentApi2.activity_arraylist.size() > 0) {
                for (int j = 0; j < FragmentApi2.activity_arraylist.size(); j++) {

                    if (i < Integer.parseInt(Constant.date_converterDay(FragmentApi2.activity_arraylist.get(j).getFromDate()))) {
                        flag = false;
                        break;
                    } else if (i == Integer.parseInt(Constant.date_converterDay(FragmentApi2.activity_arraylist.get(j).getFromDate()))) {
                        // isWorking 0 writes holiday cells, 1 writes present cells, and any other
                        // value writes a nothing cell, which binds with the default styling.
                        switch (FragmentApi2.activity_arraylist.get(j).getIsWorking()) {
                            case 0:
                                if (FragmentApi2.activity_arraylist.get(j).getDuration() > 1) {
                                    // Writes one cell per day of the event and moves i forward
                                    // with each, except after the last, because the outer i++
                                    // steps past it. Start 10 with duration 3 adds days 10, 11 and
                                    // 12, leaves i at 12, and the next outer day is 13. Start 30
                                    // with duration 5 in a 31-day month adds 30 and 31, then
                                    // stops.
                                    for (int k = 0; k < FragmentApi2.activity_arraylist.get(j).getDuration(); k++) {
                                        if (i > eventDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                            break;
                                        }
                                        list.add(i + "--holiday--" + getMonthAsString(currentMonth) + "--" + yy + "--" +
                                                FragmentApi2.activity_arraylist.get(j).getTitle() + "--" +
                                                FragmentApi2.activity_arraylist.get(j).getIsWorking());
                                        if (k < (FragmentApi2.activity_arraylist.get(j).getDuration() - 1)) {
                                            i += 1;
                                        }
                                    }
                                } else {
                                    list.add(i + "--holiday--" + getMonthAsString(currentMonth) + "--" + yy + "--" +
                                            FragmentApi2.activity_arraylist.get(j).getTitle() + "--" +
                                            FragmentApi2.activity_arraylist.get(j).getIsWorking());
                                }
                                break;
                            case 1:
                                if (FragmentApi2.activity_arraylist.get(j).getDuration() > 1) {
                                    // The same day-by-day expansion as the holiday branch, with
                                    // the kind present.
                                    for (int k = 0; k < FragmentApi2.activity_arraylist.get(j).getDuration(); k++) {
                                        if (i > eventDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                            break;
                                        }
                                        list.add(i + "--present--" + getMonthAsString(currentMonth) + "--" + yy + "--" +
                                                FragmentApi2.activity_arraylist.get(j).getTitle() + "--" +
                                                FragmentApi2.activity_arraylist.get(j).getIsWorking());
                                        if (k < (FragmentApi2.activity_arraylist.get(j).getDuration() - 1)) {
                                            i += 1;
                                        }
                                    }
                                } else {
                                    list.add(i + "--present--" + getMonthAsString(currentMonth) + "--" + yy + "--" +
                                            FragmentApi2.activity_arraylist.get(j).getTitle() + "--" +
                                            FragmentApi2.activity_arraylist.get(j).getIsWorking());
                                }
                                break;
                            default:
                                list.add(i + "--nothing--" + getMonthAsString(currentMonth) + "--" + yy + "--" +
                                        FragmentApi2.activity_arraylist.get(j).getTitle() + "--" +
                                        FragmentApi2.activity_arraylist.get(j).getIsWorking());
                                break;
                        }
                        // Marks day i as written so the weekday cell below is skipped.
                        flag = true;
                        break;
                    }
                    // Reached when this event started on an earlier day; the scan goes on to the
                    // next event with the day still unwritten.
                    flag = false;

                }
            }

            if (!flag) {
                // Sundays are written as BLUE and other days as GREY; event days never reach here
                // because flag is true for them.
                if (CalenderInstance.calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    list.add(String.valueOf(i) + "--BLUE--" + getMonthAsString(currentMonth) + "--" + yy + "--month_grid_adapter--month_grid_adapter");
                } else {
                    list.add(String.valueOf(i) + "--GREY--" + getMonthAsString(currentMonth) + "--" + yy + "--month_grid_adapter--month_grid_adapter");
                }
                flag = false;
            }
        }
        // Pads the last row with next-month days 1, 2 and so on. Because list.size() % 7 is read
        // again after each add, the loop runs until the size is a multiple of seven: with 33
        // cells, 33 % 7 is 5; the first add makes 34 (6) and the second 35 (0), so days 1 and 2
        // are added and the loop ends.
        if (list.size() % 7 != 0) {
            for (int i = 0; i < list.size() % 7; ) {
                i++;
                list.add(String.valueOf(i) + "--White--" +
                        getMonthAsString(nextMonth) + "--" + nextYear + "--month_grid_adapter--month_grid_adapter");
            }
        }
    }
}
