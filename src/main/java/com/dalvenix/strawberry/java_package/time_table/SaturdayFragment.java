/*
 * Shows Saturday's timetable rows in a RecyclerView, taking them from the static
 * Activity_TimeTable.saturday_arraylist held by the host activity. onCreateView runs setId,
 * intialize and setProcess in that order, because setProcess reads the views that setId looks up.
 * The layout manager and adapter live only as locals of setProcess, while the list stays in a
 * field so the host's title-click callback can check it before scrolling to the top.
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

public class SaturdayFragment extends Fragment {
    private RecyclerView recycler_view;

    private ArrayList<TimeTable> today_arraylist;
    private TextView tv_no_time_table;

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

        // Fixed size lets RecyclerView skip re-measuring when its contents change, and nested
        // scrolling is off so scrolls are not passed to a scrolling parent.
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);

        // Kept as a local; the RecyclerView holds on to it once set, so no field is needed.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);

        // Overwrites the empty list from intialize with the activity's list, shared with the
        // adapter by reference.
        today_arraylist = Activity_TimeTable.saturday_arraylist;

        // The label is toggled only from the opposite state, leaving it visible just when the list
        // is empty: 0 rows make a GONE label VISIBLE, 2 rows make a VISIBLE label GONE.
        if (today_arraylist.size() > 0) {
            if (tv_no_time_table.getVisibility() == View.VISIBLE) {
                tv_no_time_table.setVisibility(View.GONE);
            }
        } else {
            if (tv_no_time_table.getVisibility() == View.GONE) {
                tv_no_time_table.setVisibility(View.VISIBLE);
            }
        }

        TimeTableAdapter adapter = new TimeTableAdapter(getActivity(), today_arraylist);
        recycler_view.setAdapter(adapter);

        recycler_view.addItemDecoration(new Activity_Circular.DividerItemDecoration(getActivity(), 1));
        adapter.notifyDataSetChanged();

        ((Activity_TimeTable) getActivity()).setTitleClickListener(new Activity_TimeTable.TitleListener() {
            // Works only when the host is Activity_TimeTable, because the enclosing call casts
            // getActivity() to it.
            @Override
            public void onClick() {
                // An empty list has no first row to scroll to, so nothing happens.
                if (today_arraylist.size()!=0)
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
        tv_no_time_table = (TextView) view.findViewById(R.id.tv_no_time_table);
    }
}
