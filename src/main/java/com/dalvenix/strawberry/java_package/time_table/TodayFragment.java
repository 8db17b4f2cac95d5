/*
 * Shows the current day's timetable rows from the static Activity_TimeTable.todayarraylist, unlike
 * the other day fragments, which each read a fixed weekday list. onCreateView runs setId,
 * intialize and setProcess in that order, because setProcess needs the views found by setId. It
 * registers its scroll-to-top callback through setTitleClickListenerToday instead of
 * setTitleClickListener, and both checks on the list allow for it being null.
 */
package com.dalvenix.strawberry.java_package.time_table;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;

import java.util.ArrayList;

public class TodayFragment extends Fragment {

    private RecyclerView recycler_view;

    private TimeTableAdapter adapter;
    private ArrayList<TimeTable> today_arraylist;
    private TextView tv_no_time_table;
    private LinearLayoutManager mLayoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.daywise_fragment, container, false);
        setId(view);
        intialize();
        setProcess();
        return view;
    }

    private void setProcess() {

        // Fixed size spares RecyclerView a re-measure on content changes; with nested scrolling
        // off, scrolls are not passed to a scrolling parent.
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
         // Replaces the list made in intialize and may be null, hence the null checks here and in
         // the listener.
         today_arraylist=Activity_TimeTable.todayarraylist;
        // Sets the label directly rather than only from the opposite state: a null or empty list
        // shows it, 3 rows hide it.
        if (today_arraylist != null && today_arraylist.size()!=0) {
            tv_no_time_table.setVisibility(View.GONE);

        } else {
            tv_no_time_table.setVisibility(View.VISIBLE);

        }
        adapter = new TimeTableAdapter(getActivity(), today_arraylist);
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new Activity_Circular.DividerItemDecoration(getActivity(), 1));
        adapter.notifyDataSetChanged();
        ((Activity_TimeTable) getActivity()).setTitleClickListenerToday(new Activity_TimeTable.TitleListener() {
            // The enclosing call casts getActivity() to Activity_TimeTable, so the fragment must
            // be hosted by that activity.
            @Override
            public void onClick() {
                // Needs both a non-null list and at least one row before scrolling to position 0.
                if (today_arraylist != null && today_arraylist.size()!=0)
                {
                 recycler_view.smoothScrollToPosition(0);
                }

            }
        });

    }

    private void intialize() {
        today_arraylist = new ArrayList<TimeTable>();
    }

    private void setId(View view) {

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_no_time_table= (TextView)view.findViewById(R.id.tv_no_time_table);
    }
}
