/*
 * Shows the report cards of one class in a vertical list, where the class is the "position"
 * argument used as an index into the activity's static class list. onCreateView reads the
 * position, finds the views and sets an adapter built from that class's cards, or from an empty
 * list with a no-report-card notice. Any exception while picking the list shows a server error
 * toast and the same empty state.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;

import java.util.ArrayList;

public class TryFragmentReportCard extends Fragment {
    /**
     * Index into TryActivity_ReportCard.tryReportCard_classesArrayList; 0 when the argument is
     * missing.
     */
    int position;
    TextView ctv_no_asignment;
    RecyclerView recycler_view;
    RecyclerView.Adapter tryReportCardAdapter;
    ArrayList<TryReportCards> tryReportCardsArrayList = new ArrayList<>();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
        }
        // onActivityCreated runs after onCreateView, so the adapter is already built by the time
        // this re-read happens.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.assignment_fragment, container, false);
        if (getArguments() != null) {
            // Must be read before setAdapterRView, which uses it to pick the class.
            position = getArguments().getInt("position", 0);
        }
        setId(v);
        setAdapterRView();
        return v;
    }


    private void setId(View v) {
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        ctv_no_asignment = (TextView) v.findViewById(R.id.ctv_no_asignment);
    }

    /**
     * A class whose report card list is null gets the no-data notice and an empty adapter.
     */
    private RecyclerView.Adapter setRecyclerVAdapter() {
        try {
            // get(position) throws when the list has fewer entries than position. The catch below
            // logs it and shows a server error toast, the no-data notice and an empty list.
            if (TryActivity_ReportCard.tryReportCard_classesArrayList != null
                    && TryActivity_ReportCard.tryReportCard_classesArrayList.get(position) != null
                    && TryActivity_ReportCard.tryReportCard_classesArrayList.get(position).getReportCards() != null) {
                tryReportCardsArrayList = TryActivity_ReportCard.tryReportCard_classesArrayList.get(position).getReportCards();
            } else {
                showNoReportCard();
                tryReportCardsArrayList = new ArrayList<>();
            }

            // The adapter also receives the position of the class.
            tryReportCardAdapter = new TryReportCardAdapter(getActivity(), tryReportCardsArrayList, position, getActivity());
            return tryReportCardAdapter;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
            showNoReportCard();
            tryReportCardAdapter = new TryReportCardAdapter(getActivity(), new ArrayList<TryReportCards>(), position, getActivity());
            return tryReportCardAdapter;
        }
    }

    private void showNoReportCard() {
        ctv_no_asignment.setVisibility(View.VISIBLE);
        ctv_no_asignment.setText("No report card available");
        // The icon sits above the notice text.
        ctv_no_asignment.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_no_report_card), null, null);
    }

    private void setAdapterRView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(setRecyclerVAdapter());
        // Called after setAdapter has stored the adapter in tryReportCardAdapter, which is set on
        // both paths of setRecyclerVAdapter.
        tryReportCardAdapter.notifyDataSetChanged();
    }


}
