/*
 * Shows one month of the grid calendar as a fragment. It holds a seven-column RecyclerView filled
 * by a MonthGridAdapter, which is built from the entry at index 4 of MainActivity's session month
 * and year lists, and an event panel above the grid. onCreateView binds the views, captures the
 * context and builds the adapter, in that order. While the fragment is resumed, a receiver for
 * ActivityGridCalender.TITLE_BROADCAST fills the panel's text, date and colors from the "title"
 * extra, or hides the panel.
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

public class FifthMonth extends Fragment{

    /**
     * Static, so every FifthMonth instance shares one slot; each onCreateView overwrites it with
     * the RecyclerView from the newest view.
     */
    public static RecyclerView calender2;
    public MonthGridAdapter adapter2;
    private TextView events,circle_date,circle_month;
    private TextView s,m,t,w,th,f,sa;
    /**
     * Set by initialize() during onCreateView; setAdapter, onResume and onPause all rely on it
     * having been set first.
     */
    Context context;
    private RelativeLayout rel_events;

    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityGridCalender.TITLE_BROADCAST);
        // Registered here and removed in onPause, so the panel reacts only while the fragment is
        // resumed. The two calls must stay paired, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        context.registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        context.unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Splits the extra on "--" into text, date and a flag. For "Sports Day--14--0" the panel
     * shows, the date circle reads 14, and the colors are holiday_color because the flag is not
     * "1". An empty first part, or "month_grid_adapter", hides the panel instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("title");
            String[] title_arr = str.split("--");
            if (title_arr[0]!=null && !title_arr[0].equalsIgnoreCase("") && !title_arr[0].equalsIgnoreCase("month_grid_adapter")) {
                if (rel_events.getVisibility() == View.GONE) {
                    rel_events.setVisibility(View.VISIBLE);
                }
                // Takes the first three characters of the fifth month name, so "September" gives
                // "Sep". If the list is null the label keeps its old text, but the colors below
                // still change.
                if(MainActivity.session_month_string_list!=null)
                circle_month.setText(MainActivity.session_month_string_list.get(4).substring(0, 3));
                events.setTypeface(Constant.regular);
                events.setText(title_arr[0]);
                circle_date.setText(title_arr[1]);

                // Flag "1" paints the entry in the disabled color and any other value in
                // holiday_color; the date text is white either way.
                if (title_arr[2].equalsIgnoreCase("1")) {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists only from API 21, so on older devices the date
                    // circle keeps its layout background.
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
                if (rel_events.getVisibility() == View.VISIBLE)
                    rel_events.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        // setId must run before setAdapter because setAdapter uses calender2. initialize must also
        // run first, because the layout manager needs context.
        setId(mView);
        initialize();
        setAdapter();
        return mView;
    }

    public void setAdapter() {
        // Seven spans give seven columns, so the adapter's cells wrap into rows of seven.
        calender2.setLayoutManager(new GridLayoutManager(context, 7));
        // Index 4 selects this fragment's month and year. A new adapter is built each time the
        // view is recreated.
        adapter2 = new MonthGridAdapter(getActivity(),MainActivity.session_month_list.get(4),MainActivity.session_year_list.get(4));
        calender2.setAdapter(adapter2);
    }

    /**
     * Looks up every view the fragment uses and gives the seven header TextViews the shared
     * regular typeface.
     */
    private void setId(View mView) {
        calender2 = mView.findViewById(R.id.calendar2);
        events = mView.findViewById(R.id.events);
        circle_date = mView.findViewById(R.id.circle_date);
        rel_events = mView.findViewById(R.id.rel_events);
        circle_month = mView.findViewById(R.id.circle_month);
        s =  mView.findViewById(R.id.s);
        s.setTypeface(Constant.regular);
        m = mView.findViewById(R.id.m);
        m.setTypeface(Constant.regular);
        t = mView.findViewById(R.id.t);
        t.setTypeface(Constant.regular);
        w = mView.findViewById(R.id.w);
        w.setTypeface(Constant.regular);
        th = mView.findViewById(R.id.th);
        th.setTypeface(Constant.regular);
        f = mView.findViewById(R.id.f);
        f.setTypeface(Constant.regular);
        sa = mView.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);

    }
    private void initialize() {
        // Captured when the view is created and reused by the receiver registration in onResume
        // and onPause.
        context = getContext();
    }
}
