/*
 * Shows one class's students as a page of the class list pager, reading the data from the hosting
 * ActivityClassListReport, which must be the host activity. Its arguments give the class index and
 * the isProfile flag, which is passed on to ClassListAdapter. When the activity's static searching
 * flag is set, the page reads classesArrayList_Searching and only fills the list. Otherwise it
 * reads classesArrayList and also fills the total, boys and girls counts. onCreateView finds the
 * views first, then creates and attaches the adapter.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.strawberry.java_package.reports.Model.Students;

import java.util.ArrayList;

public class ClassListFragmentPager extends Fragment {


    private RecyclerView recycler_view;
    private int position;
    private ArrayList<Students> studentsArrayList = new ArrayList<>();


    private ActivityClassListReport activityClassListReport;
    /**
     * Static, so it is shared by all pages: whichever page built its adapter last replaces it.
     */
    public static RecyclerView.Adapter classListAdapter;
    private LinearLayout ll_total_boys_girls;
    private TextView tv_boys_Count;
    private TextView tv_girls_Count;
    private LinearLayout ll_total_count;
    private TextView tv_total_count;
    private boolean isProfile;

    public ClassListFragmentPager() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Re-reads the same arguments that onCreateView already read; without arguments, position
        // stays 0 and isProfile false.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            isProfile = arguments.getBoolean("isProfile");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_rpt, container, false);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            isProfile = getArguments().getBoolean("isProfile");
        }
        // The cast throws if the fragment is hosted by any other activity.
        activityClassListReport = (ActivityClassListReport) getActivity();
        setId(view);
        setAdapterRView();
        return view;
    }


    private void setId(View v) {
        recycler_view = v.findViewById(R.id.recycler_view);
        ll_total_count = v.findViewById(R.id.ll_total_count);
        tv_total_count = v.findViewById(R.id.tv_total_count);

        ll_total_boys_girls = v.findViewById(R.id.ll_total_boys_girls);
        tv_boys_Count = v.findViewById(R.id.tv_boys_Count);
        tv_girls_Count = v.findViewById(R.id.tv_girls_Count);
    }

    private RecyclerView.Adapter setRecyclerVAdapter() {
        try {
            // Any null level (the list, the class entry or its students) leaves the page empty; an
            // index past the list end throws and is handled by the catch below.
            if (activityClassListReport.classesArrayList == null ||
                    activityClassListReport.classesArrayList.get(position) == null ||
                    activityClassListReport.classesArrayList.get(position).getStudents() == null) {
                studentsArrayList.clear();
            } else {
                studentsArrayList.clear();
                studentsArrayList.addAll(activityClassListReport.classesArrayList.get(position).getStudents());
            }

            // This two-column grid replaces the linear layout manager set in setAdapterRView,
            // because this method runs before the adapter is attached.
            recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            classListAdapter = new ClassListAdapter(getActivity(), studentsArrayList, isProfile);

            // A non-empty list means the class's students are non-null, so the total is that
            // list's size, e.g. 28 students show 28; boys and girls come from the class fields.
            if (studentsArrayList.size() > 0) {
                ll_total_count.setVisibility(View.VISIBLE);
                tv_total_count.setText(String.valueOf
                        (activityClassListReport.classesArrayList.get(position).
                                getStudents() != null ? "" + activityClassListReport.
                                classesArrayList.get(position).getStudents().size() : "0"));
                ll_total_boys_girls.setVisibility(View.VISIBLE);
                tv_boys_Count.setText(String.valueOf(activityClassListReport.classesArrayList.get(position).getBoys()));
                tv_girls_Count.setText(String.valueOf(activityClassListReport.classesArrayList.get(position).getGirls()));
            } else {
                ll_total_count.setVisibility(View.VISIBLE);
                tv_total_count.setText(String.valueOf("0"));

                ll_total_boys_girls.setVisibility(View.VISIBLE);
                tv_boys_Count.setText(String.valueOf("0"));
                tv_girls_Count.setText(String.valueOf("0"));
            }

            return classListAdapter;
        } catch (Exception e) {
            e.printStackTrace();
            return new ClassListAdapter(getActivity(), new ArrayList<Students>(), isProfile);
        }
    }

    private RecyclerView.Adapter setRecyclerVAdapter_Searching() {
        // Same null handling as setRecyclerVAdapter but without its catch; the count views are
        // left as they are.
        if (activityClassListReport.classesArrayList_Searching == null ||
                activityClassListReport.classesArrayList_Searching.get(position) == null ||
                activityClassListReport.classesArrayList_Searching.get(position).getStudents() == null) {
            studentsArrayList.clear();
        } else {
            studentsArrayList.clear();
            studentsArrayList.addAll(activityClassListReport.classesArrayList_Searching.get(position).getStudents());
        }

        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        classListAdapter = new ClassListAdapter(getActivity(), studentsArrayList, isProfile);
        return classListAdapter;
    }


    private void setAdapterRView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);

        // setAdapter receives the adapter only after the chosen method has set the grid layout
        // manager.
        if (ActivityClassListReport.searching)
            recycler_view.setAdapter(setRecyclerVAdapter_Searching());
        else recycler_view.setAdapter(setRecyclerVAdapter());
    }


}
