/*
 * Shows the session month at index 7 as a seven-column day grid through MonthGridAdapter, with an
 * event strip under it. While the fragment is resumed it listens for
 * ActivityGridCalender.TITLE_BROADCAST. Its "title" extra holds text, day and a flag separated by
 * "--", and these fill the strip in one of two color schemes. An empty first part, or the marker
 * "month_grid_adapter", hides the strip instead. The month index 7 is fixed here, both for the
 * grid data and for the month label.
 */
package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class EightMonth extends  Fragment{
    Context context;
    /**
     * Static, so the RecyclerView from the most recently created view of this class replaces any
     * earlier one.
     */
    public static RecyclerView calender2;
    private TextView events,circle_date,circle_month,s,m,t,w,th,f,sa;
    private RelativeLayout rel_events;

    public MonthGridAdapter adapter2;

    /**
     * It reads the "title" extra; with a value like "Sports Day--14--0", arr becomes ["Sports
     * Day","14","0"]: the strip shows, the text is set and day 14 goes in the circle. Any other
     * flag than "1" gives the holiday color.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str=intent.getStringExtra("title");
            String arr[]=str.split("--");
            if ((arr[0]!=null && !arr[0].equalsIgnoreCase("")) && (!arr[0].equalsIgnoreCase("month_grid_adapter"))) {
                if (rel_events.getVisibility() == View.GONE)
                    rel_events.setVisibility(View.VISIBLE);
                if (MainActivity.session_month_string_list != null) {
                    // The label uses the first three letters of the month name at index 7; a name
                    // like "September" shows as "Sep".
                    circle_month.setText(MainActivity.session_month_string_list.get(7).substring(0, 3));
                }
                events.setTypeface(Constant.regular);
                events.setText(arr[0]);

                circle_date.setText(arr[1]);
                // A flag of "1" draws the strip in the disabled color; any other value draws it in
                // the holiday color. The background tint is only applied from Lollipop on.
                if (arr[2].equalsIgnoreCase("1")){
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    circle_month.setTextColor(getResources().getColor(R.color.disabled));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                }else{
                    events.setTextColor(getResources().getColor(R.color.holiday_color));
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holiday_color)));
                    circle_month.setTextColor(getResources().getColor(R.color.holiday_color));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                }
            }else {
                // A blank text, or one equal to the marker "month_grid_adapter", hides the strip.
                if (rel_events.getVisibility() == View.VISIBLE)
                    rel_events.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onResume() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ActivityGridCalender.TITLE_BROADCAST);
        // context is set in onCreateView, which runs before onResume, so it is ready here.
        context.registerReceiver(receiver,intentFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        // This must pair with the registration in onResume: unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context.unregisterReceiver(receiver);
        super.onPause();
    }


    public EightMonth() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.try_fragment_abcd, container, false);

        // setId must come before setAdapter, which uses calender2, and initialize supplies the
        // context that the layout manager needs.
        setId(view);
        initialize();
        setAdapter();

        return view;
    }

    public void setAdapter() {
        try {
            // Seven columns, one for each weekday label that setId styles.
            calender2.setLayoutManager(new GridLayoutManager(context,7));

            // Month and year come from index 7 of the session lists. A shorter list throws, and
            // the catch turns that into the server_error toast.
            adapter2=new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(7), MainActivity.session_year_list.get(7));
            calender2.setAdapter(adapter2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void setId(View view) {
        calender2 = (RecyclerView) view.findViewById(R.id.calendar2);
        events = (TextView) view.findViewById(R.id.events);
        circle_date = (TextView) view.findViewById(R.id.circle_date);
        rel_events = (RelativeLayout) view.findViewById(R.id.rel_events);
        circle_month = (TextView) view.findViewById(R.id.circle_month);
        s = (TextView) view.findViewById(R.id.s);
        s.setTypeface(Constant.regular);
        m = (TextView) view.findViewById(R.id.m);
        m.setTypeface(Constant.regular);
        t = (TextView) view.findViewById(R.id.t);
        t.setTypeface(Constant.regular);
        w = (TextView) view.findViewById(R.id.w);
        w.setTypeface(Constant.regular);
        th = (TextView) view.findViewById(R.id.th);
        th.setTypeface(Constant.regular);
        f = (TextView) view.findViewById(R.id.f);
        f.setTypeface(Constant.regular);
        sa = (TextView) view.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);
    }

    private void initialize() {
        context = getContext();
    }
}
