/*
 * Shows one calendar month as a seven-column grid with a panel below it for a selected day, using
 * entry 2 of the month, year and month-name lists held statically on MainActivity. onCreateView
 * finds the views, stores the context and then builds the adapter, because setAdapter needs both
 * the RecyclerView and the context. While the fragment is resumed, a broadcast receiver fills or
 * hides the panel from each ActivityGridCalender.TITLE_BROADCAST. The grid view sits in a static
 * field that all ThirdMonth instances share, and onDestroyView clears it only when it still holds
 * this instance's view.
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

public class ThirdMonth extends Fragment {


    /**
     * Static, so it is shared by all instances of this class; setId assigns it and onDestroyView
     * may clear it.
     */
    public static RecyclerView calender2;
    public MonthGridAdapter adapter2;
    Context context;
    private TextView events, circle_date, circle_month, s, m, t, w, th, f, sa;
    private RelativeLayout rel_events;

    /**
     * Reads the "title" extra as text, day and flag joined by "--". For example, "Holiday--7--1"
     * puts "Holiday" in events and "7" in circle_date, and uses the disabled colour, while any
     * other flag selects the holiday colour. An empty first part, or the text
     * "month_grid_adapter", hides the panel.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra(
                    "title");
            String array[] = str.split("--");

            if (array[0] != null && !array[0].equalsIgnoreCase("") && !array[0].equalsIgnoreCase("month_grid_adapter")) {
                if (rel_events.getVisibility() == View.GONE) {
                    rel_events.setVisibility(View.VISIBLE);
                }
                if (MainActivity.session_month_string_list != null) {
                    // Keeps the first three characters of month name 2, so "March" becomes "Mar";
                    // if the list is null, the previous text stays.
                    circle_month.setText(MainActivity.session_month_string_list.get(2).substring(0, 3));
                }
                events.setTypeface(Constant.regular);
                events.setText(array[0]);
                circle_date.setText(array[1]);

                if (array[2].equalsIgnoreCase("1")) {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists from API 21, so older devices change only the
                    // text colours.
                    if (Build.VERSION.SDK_INT >= 21) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.disabled));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                } else {
                    events.setTextColor(getResources().getColor(R.color.holiday_color));
                    if (Build.VERSION.SDK_INT >= 21) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holiday_color)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.holiday_color));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                }

            } else {
                if (rel_events.getVisibility() == View.VISIBLE) {
                    rel_events.setVisibility(View.GONE);
                }

            }


        }
    };

    @Override
    public void onResume() {

        // Paired with the unregister in onPause, so updates arrive only while the fragment is
        // resumed; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        setId(rootView);

        initialize();
        setAdapter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        // Clears the shared static only when it is set and still points at this view's own
        // RecyclerView, so a newer instance that has already stored its grid keeps it.
        if (rootView != null && calender2 != null && rootView.findViewById(R.id.calendar2) == calender2) {
            calender2 = null;
        }
        super.onDestroyView();
    }


    public void setAdapter() {
        // Uses one column per weekday and passes the month and year at index 2. Any exception,
        // such as a list with fewer than three entries, propagates out of onCreateView.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        calender2.setLayoutManager(manager);
        adapter2 = new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(2), MainActivity.session_year_list.get(2));
        calender2.setAdapter(adapter2);
    }

    /**
     * Looks up the grid, panel and header views and applies Constant.regular to the labels s
     * through sa.
     */
    private void setId(View rootView) {
        calender2 = (RecyclerView) rootView.findViewById(R.id.calendar2);
        events = (TextView) rootView.findViewById(R.id.events);
        circle_date = (TextView) rootView.findViewById(R.id.circle_date);
        rel_events = (RelativeLayout) rootView.findViewById(R.id.rel_events);
        circle_month = (TextView) rootView.findViewById(R.id.circle_month);
        s = (TextView) rootView.findViewById(R.id.s);
        s.setTypeface(Constant.regular);
        m = (TextView) rootView.findViewById(R.id.m);
        m.setTypeface(Constant.regular);
        t = (TextView) rootView.findViewById(R.id.t);
        t.setTypeface(Constant.regular);
        w = (TextView) rootView.findViewById(R.id.w);
        w.setTypeface(Constant.regular);
        th = (TextView) rootView.findViewById(R.id.th);
        th.setTypeface(Constant.regular);
        f = (TextView) rootView.findViewById(R.id.f);
        f.setTypeface(Constant.regular);
        sa = (TextView) rootView.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);
    }

    private void initialize() {

        // onResume and onPause reuse this value for registering and unregistering the receiver.
        context = getContext();

    }


}
