/*
 * Shows Thursday's timetable rows in a RecyclerView, taking them from the static
 * Activity_TimeTable.thursday_arraylist held by the host activity. onCreateView runs setId,
 * intialize and setProcess in that order, because setProcess reads the views that setId looks up.
 * The adapter keeps the same list reference rather than a copy of it. A title click in the host
 * activity scrolls the list back to its first row.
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

public class ThursdayFragment extends Fragment {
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

        // Fixed size saves RecyclerView a re-measure when contents change, and turning nested
        // scrolling off stops the list passing its scrolls to a scrolling parent.
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);

        // Swaps in the activity's list for the empty one from intialize; the title listener reads
        // this field when clicked.
        today_arraylist = Activity_TimeTable.thursday_arraylist;

        // Visibility changes only from the opposite state, so the label ends up shown just when
        // the list is empty: 0 rows turn a GONE label VISIBLE, 6 rows turn a VISIBLE label GONE.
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
        recycler_view.addItemDecoration(new Activity_Circular.DividerItemDecoration(getActivity(), 1));

        // Requests a full rebind of every row from the list.
        adapter.notifyDataSetChanged();

        ((Activity_TimeTable) getActivity()).setTitleClickListener(new Activity_TimeTable.TitleListener() {
            // The enclosing call casts getActivity() to Activity_TimeTable, so any other host
            // makes it throw ClassCastException.
            @Override
            public void onClick() {
                // Skips the scroll on an empty list, which has no position 0.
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
        tv_no_time_table= (TextView)view.findViewById(R.id.tv_no_time_table);
    }
}
