/*
 * Displays one session month as a seven-column grid, with a row below it for the event or holiday
 * on the day the user picks. onCreateView binds the views, stores the Context and then builds a
 * MonthGridAdapter from index 11 of MainActivity's session month and year lists, so setId and
 * initialize must run before setAdapter. While the fragment is resumed, a BroadcastReceiver
 * registered for ActivityGridCalender.TITLE_BROADCAST reads a "title--date--flag" extra and either
 * fills and colours the event row or hides it. The grid sits in a static field, which
 * onDestroyView clears only while it still points at this fragment's own grid.
 */
package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;

/**
 * @brief Shows the calendar grid of the twelfth month of the session.
 * When a day with a holiday or event is selected, the event is shown below the grid,
 * in the disabled colour or in the holiday colour.
 */
public class TweleveMonth extends Fragment {
    /**
     * Static, so it is shared by every instance; onDestroyView nulls it only when it still holds
     * this instance's view, which leaves a newer instance's grid in place.
     */
    public static RecyclerView calender2;
    /**
     * Set in initialize from getContext during onCreateView, which runs before onResume registers
     * the receiver and before setAdapter builds the layout manager with it.
     */
    Context context;
    public MonthGridAdapter adapter2;
    /**
     * events shows the title, circle_date shows the date part of the broadcast, and circle_month
     * shows the first three characters of the session month name.
     */
    private TextView events, circle_date, circle_month;
    /**
     * Container of the event row; it is shown when a title arrives and hidden on an empty title or
     * on the month_grid_adapter marker.
     */
    private RelativeLayout rel_events;
    private TextView sunday,monday,tuesday,wednesday,thursday,friday,saturday;

    public TweleveMonth() {
    }

    /**
     * Splits the title extra on "--": item[0] is the event text, item[1] is the date shown in the
     * circle, and item[2] is a flag where "1" picks the disabled colour and any other value picks
     * the holiday colour. For example, "Sports Day--14--0" shows Sports Day beside 14 in the
     * holiday colour.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("title");
            // "title--date--flag"
            String[] item = data.split("--");

            // An empty title or the literal month_grid_adapter means there is no event to show, so
            // the else branch hides the row.
            if (item[0] != null && !item[0].equalsIgnoreCase("") && !item[0].equalsIgnoreCase("month_grid_adapter")) {
                if (rel_events.getVisibility() == View.GONE)
                    rel_events.setVisibility(View.VISIBLE);

                // Index 11 matches the month this fragment's adapter uses; substring(0, 3) needs
                // the name to have at least three characters, so "March" becomes "Mar".
                if (MainActivity.session_month_string_list != null) {
                    String circle_date = MainActivity.session_month_string_list.get(11);
                    circle_month.setText(circle_date.substring(0, 3));
                }
                events.setTypeface(Constant.regular);
                events.setText(item[0]);
                circle_date.setText(item[1]);
                if (item[2].equalsIgnoreCase("1")) {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists only from API 21, so on older devices the
                    // circle keeps its layout background and only the text colours change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.disabled));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                } else {
                    events.setTextColor(getResources().getColor(R.color.holiday_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holiday_color)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.holiday_color));
                    circle_date.setTextColor(getResources().getColor(R.color.white));

                }
            } else {
                if (rel_events.getVisibility() == View.VISIBLE)
                    rel_events.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onResume() {
        // The receiver is registered here and removed in onPause, so broadcasts update the row
        // only while the fragment is resumed; the two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityGridCalender.TITLE_BROADCAST);
        context.registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        context.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: setId binds the views, and initialize stores the Context that setAdapter
        // passes to the GridLayoutManager.
        View view = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        setId(view);
        initialize();
        setAdapter();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Compares against this fragment's own grid, so a grid that another instance has since put
        // in the static field is not cleared.
        if (getView() != null && calender2 == getView().findViewById(R.id.calendar2)) {
            calender2 = null;
        }
        super.onDestroyView();
    }

    /**
     * @brief Sets the adapter of the grid (calender)
     * for the twelfth month and year of the session.
     */
    public void setAdapter() {
        // Seven columns, one per weekday, matching the Sunday-to-Saturday header labels set up in
        // setId.
        calender2.setLayoutManager(new GridLayoutManager(context, 7));

        // Index 11 picks the twelfth entry of both session lists, so each list must hold at least
        // twelve entries and the month and year stay paired.
        adapter2 = new MonthGridAdapter(getActivity(),
                MainActivity.session_month_list.get(11),
                MainActivity.session_year_list.get(11));
        calender2.setAdapter(adapter2);
    }

    /**
     * Looks up the grid, the event-row views and the seven weekday header labels, and gives each
     * header the shared regular typeface.
     */
    private void setId(View view) {
        calender2 = (RecyclerView) view.findViewById(R.id.calendar2);

        events = (TextView) view.findViewById(R.id.events);
        circle_date = (TextView) view.findViewById(R.id.circle_date);
        rel_events = (RelativeLayout) view.findViewById(R.id.rel_events);
        circle_month = (TextView) view.findViewById(R.id.circle_month);

        sunday = (TextView) view.findViewById(R.id.s);
        sunday.setTypeface(Constant.regular);
        monday = (TextView) view.findViewById(R.id.m);
        monday.setTypeface(Constant.regular);
        tuesday = (TextView) view.findViewById(R.id.t);
        tuesday.setTypeface(Constant.regular);
        wednesday = (TextView) view.findViewById(R.id.w);
        wednesday.setTypeface(Constant.regular);
        thursday = (TextView) view.findViewById(R.id.th);
        thursday.setTypeface(Constant.regular);
        friday = (TextView) view.findViewById(R.id.f);
        friday.setTypeface(Constant.regular);
        saturday = (TextView) view.findViewById(R.id.sa);
        saturday.setTypeface(Constant.regular);
    }

    private void initialize() {
        context = getContext();
    }




}
