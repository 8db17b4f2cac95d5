/*
 * Shows Wednesday's timetable entries in a vertical list backed by the static
 * Activity_TimeTable.wednesday_arraylist, with a "no time table" label when that list is empty.
 * onCreateView inflates the layout and then runs setId, intialize and setProcess in that order.
 * setProcess attaches the adapter and registers a title-click listener on the host activity that
 * scrolls the list back to the top. The host must be an Activity_TimeTable, because getActivity()
 * is cast to it.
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

public class WednessdayFragment extends Fragment {
    private RecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private TimeTableAdapter adapter;
    private TextView tv_no_time_table;
    private ArrayList<TimeTable> today_arraylist;

    public WednessdayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daywise_fragment, container, false);

        // setId must run before setProcess, because setProcess uses recycler_view and
        // tv_no_time_table, which are null until they are looked up here.
        setId(view);
        intialize();
        setProcess();
        return view;
    }

    private void setProcess() {
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setReverseLayout(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);

        // The fragment keeps a reference to the activity's shared Wednesday list rather than a
        // copy, so that list must already be non-null when the view is created or size() will
        // throw.
        today_arraylist = Activity_TimeTable.wednesday_arraylist;
        // The label is shown only for an empty list, e.g. size 0 makes tv_no_time_table VISIBLE
        // and size 3 hides it; the visibility checks just avoid redundant set calls.
        if (today_arraylist.size() > 0) {
            if (tv_no_time_table.getVisibility() == View.VISIBLE) {
                tv_no_time_table.setVisibility(View.GONE);
            }
        } else {
            if (tv_no_time_table.getVisibility() == View.GONE) {
                tv_no_time_table.setVisibility(View.VISIBLE);
            }
        }
        adapter = new TimeTableAdapter(getActivity(), today_arraylist);
        recycler_view.setAdapter(adapter);
        // A new divider is added each time onCreateView builds a fresh RecyclerView, so only one
        // decoration is added per view instance.
        recycler_view.addItemDecoration(new Activity_Circular.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter.notifyDataSetChanged();

        /*scroll to top when the title is clicked*/
        ((Activity_TimeTable) getActivity()).setTitleClickListener(new Activity_TimeTable.TitleListener() {
            @Override
            public void onClick() {
                // Scrolling is skipped on an empty list, which has no position 0 to scroll to.
                if (today_arraylist.size() != 0) {
                    recycler_view.smoothScrollToPosition(0);
                }
            }
        });
    }

    private void intialize() {
        // This empty list is replaced by the shared Wednesday list in setProcess, which runs right
        // after this.
        today_arraylist = new ArrayList<TimeTable>();

    }

    private void setId(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_no_time_table = (TextView) view.findViewById(R.id.tv_no_time_table);


    }

}
