/*
 * Shows the students of one class as a grid inside one page of the report-card pager. The page
 * index comes from the "position" argument. The class list is read directly from the hosting
 * ReportCardReport activity, which supplies either its full list or its filtered list depending on
 * its static searching flag. onCreateView finds the RecyclerView, and setAdapterRView then fills
 * the student list and attaches an adapter for that index.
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

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.reports.Model.StudentInClass;
import com.dalvenix.strawberry.java_package.reports.Model.Students;

import java.util.ArrayList;

public class ReportCardFragmentPager extends Fragment {
    /**
     * Bound to R.id.recycler_view by setId, so it is only usable after onCreateView has inflated
     * the layout.
     */
    RecyclerView recycler_view;
    RecyclerView.Adapter tryReportCardAdapter;
    /**
     * The same list object is reused and handed to the adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();
    /**
     * Index into the activity's class list; it stays 0 when the fragment has no arguments.
     */
    int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args =getArguments();
        if(args!=null) {
            // This runs after onCreateView, so it only reads the same argument again; the grid has
            // already been built with that value.
            position = args.getInt("position",0);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_rpt,container,false);

        // the page position is needed before the list is built below
        Bundle args =getArguments();
        if(args!=null) {
            position = args.getInt("position",0);
        }

        setId(view);
        setAdapterRView();

        return view;
    }

    private void setId(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
    }

    private RecyclerView.Adapter setRecyclerVAdapter() {

        // The cast requires the host to be ReportCardReport, whose public list fields supply the
        // data for this page.
        ReportCardReport reportCardReport = (ReportCardReport) getActivity();

        ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();

        // The flag is read when the page is created, not when the pager was built. The index must
        // be below the chosen list's size, or get(position) throws.
        if(!ReportCardReport.searching)
            tryReportCard_classesArrayList.addAll(reportCardReport.tryReportCard_classesArrayList);
        else
            tryReportCard_classesArrayList.addAll(reportCardReport.tryReportCard_classesArrayList_Searching);

        // A class whose students are null gives an empty grid rather than an error. Either way the
        // list is emptied first, so an earlier build leaves nothing behind.
        if(tryReportCard_classesArrayList.get(position)!=null && tryReportCard_classesArrayList.get(position).getStudents()!=null) {
            tryReportCardsArrayList.clear();
            tryReportCardsArrayList.addAll(tryReportCard_classesArrayList.get(position).getStudents());
        }
        else
            tryReportCardsArrayList.clear();
        // Two columns, so a class of 5 students fills three rows, with the last row holding one
        // student.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        tryReportCardAdapter = new ReportCard_Adapter(getActivity(),tryReportCardsArrayList,position,getActivity());

        return tryReportCardAdapter;
    }

    private void setAdapterRView() {
        // This linear manager is set first but does not last.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        // setRecyclerVAdapter is evaluated as the argument before setAdapter runs, so its
        // GridLayoutManager replaces the linear one set above, and the grid is what shows.
        recycler_view.setAdapter(setRecyclerVAdapter());
        tryReportCardAdapter.notifyDataSetChanged();
    }

}
