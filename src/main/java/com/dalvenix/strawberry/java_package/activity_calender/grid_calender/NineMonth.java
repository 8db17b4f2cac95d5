/*
 * A fragment that shows one month grid, built from entry 8 of MainActivity's session month and
 * year lists, with a panel that shows the details of a tapped day. onCreateView inflates the
 * layout, finds the views, stores the context, and then puts a MonthGridAdapter on a seven-column
 * grid. That order matters because setAdapter needs both calender2 and context. While the fragment
 * is resumed, its receiver listens for ActivityGridCalender.TITLE_BROADCAST and decodes the tapped
 * cell's tag to fill or hide the panel.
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
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;

public class NineMonth extends Fragment {

    //Defining Layouts declared in Fragment XML
    public static RecyclerView calender2;


    /**
     * Replaced on each setAdapter call; it stays null until then, or if setAdapter throws before
     * assigning it.
     */
    public MonthGridAdapter adapter2;

    //Declare Text Views to display the date and month in circle
    private TextView circle_date, circle_month;

    //Defining Relative Layout
    private RelativeLayout rel_events;

    //TextView to display the title of the selected event
    private TextView events;

    /**
     * Weekday header labels; setId only gives them the regular typeface.
     */
    private TextView s, m, t, w, th, f, sa;

    /**
     * Set in initialize during onCreateView; onResume and onPause use it, so they depend on the
     * view having been created first.
     */
    Context context;

    /**
     * Handles every TITLE_BROADCAST while registered, whichever grid sent it. The extra is a cell
     * tag of title--day--type: the placeholder title month_grid_adapter hides the event panel, and
     * anything else shows the panel with the title and the day.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String[] day__event__ismonth = title.split("--");
            if (day__event__ismonth[0] != null && !day__event__ismonth[0].equalsIgnoreCase("") && !(day__event__ismonth[0].equalsIgnoreCase("month_grid_adapter"))) {
                if (rel_events.getVisibility() == View.GONE) {
                    rel_events.setVisibility(View.VISIBLE);
                }
                if (MainActivity.session_month_string_list != null) {
                    // The month label is the first three characters of entry 8, the same entry
                    // that chose this grid's month; substring throws if the entry is shorter than
                    // three characters.
                    circle_month.setText(MainActivity.session_month_string_list.get(8).substring(0, 3));
                }
                events.setTypeface(Constant.regular);
                events.setText(day__event__ismonth[0]);
                circle_date.setText(day__event__ismonth[1]);

                // Type 1 (a present day) is shown in the disabled colour; any other type, such as
                // 0 for a holiday, in holiday_color.
                if (day__event__ismonth[2].equalsIgnoreCase("1")) {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists only from API 21, so older devices keep the
                    // circle's own colour.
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

    public NineMonth() {
    }

    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityGridCalender.TITLE_BROADCAST);
        // Registered here and unregistered in onPause, so each register has exactly one matching
        // unregister; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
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
        // setId must run before setAdapter because setAdapter uses calender2, and initialize must
        // run before it because setAdapter uses context.
        View myInflatedView = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        setId(myInflatedView);
        initialize();
        setAdapter();
        return myInflatedView;
    }

    public void setAdapter() {
        try {
            // Seven columns match the adapter's rows of seven cells, one week each.
            calender2.setLayoutManager(new GridLayoutManager(context, 7));
            // Entry 8 picks this fragment's month; the adapter treats the month as one-based.
            adapter2 = new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(8), MainActivity.session_year_list.get(8));
            calender2.setAdapter(adapter2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the views of the inflated layout and gives the weekday headers the regular typeface
     * from Constant.
     */
    private void setId(View myInflatedView) {
        calender2 = (RecyclerView) myInflatedView.findViewById(R.id.calendar2);

        /***************************************************************************************************************************
         ***************************************************ABOUT LAYOUTS***********************************************************
         ***************************************************************************************************************************/

        events = (TextView) myInflatedView.findViewById(R.id.events);
        circle_date = (TextView) myInflatedView.findViewById(R.id.circle_date);
        rel_events = (RelativeLayout) myInflatedView.findViewById(R.id.rel_events);
        circle_month = (TextView) myInflatedView.findViewById(R.id.circle_month);

        s = (TextView) myInflatedView.findViewById(R.id.s);
        s.setTypeface(Constant.regular);
        m = (TextView) myInflatedView.findViewById(R.id.m);
        m.setTypeface(Constant.regular);
        t = (TextView) myInflatedView.findViewById(R.id.t);
        t.setTypeface(Constant.regular);
        w = (TextView) myInflatedView.findViewById(R.id.w);
        w.setTypeface(Constant.regular);
        th = (TextView) myInflatedView.findViewById(R.id.th);
        th.setTypeface(Constant.regular);
        f = (TextView) myInflatedView.findViewById(R.id.f);
        f.setTypeface(Constant.regular);
        sa = (TextView) myInflatedView.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);
    }

    private void initialize() {
        context = getContext();
    }
}
