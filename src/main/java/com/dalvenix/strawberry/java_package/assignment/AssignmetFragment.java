/*
 * Shows one page of assignments in a vertical RecyclerView. The fragment reads "position" and
 * "awsPath" from its arguments, takes the Sub_Assi list at that position in the static
 * ActivityAssignmentStudent.assignmentsArrayList2, and hands it to Assignment_dapter with the host
 * activity as context. If that lookup fails, the adapter gets an empty list.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class AssignmetFragment extends Fragment {

    /**
     * Kept as a field so setAdapterRView can refresh the adapter after setRecyclerVAdapter has
     * assigned it.
     */
    RecyclerView.Adapter assignmentAdapter;
    RecyclerView recycler_view;
    ArrayList<Sub_Assi> assignmentsArrayList = new ArrayList<>();

    int position;
    private String awsPath;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reads the same arguments again after onCreateView has already used them to build the
        // adapter.
        Bundle bundle = getArguments();

        if (bundle != null) {
            position = bundle.getInt("position", 0);
            awsPath = bundle.getString("awsPath");
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assignment_fragment, container, false);
        // The arguments are read here because onCreateView runs before onActivityCreated, and
        // setAdapterRView needs position and awsPath now.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            awsPath = bundle.getString("awsPath");
        }
        setId(view);
        setAdapterRView();
        return view;
    }

    private void setId(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }


    private RecyclerView.Adapter setRecyclerVAdapter() {

        try {
            // An exception here, such as a position past the end of the list, is printed and the
            // list stays empty. The adapter is still created and shows no rows.
            if (ActivityAssignmentStudent.assignmentsArrayList2 != null) {
                if (ActivityAssignmentStudent.assignmentsArrayList2.get(position) != null &&
                        ActivityAssignmentStudent.assignmentsArrayList2.get(position).getAssignments() != null) {

                    // Uses the shared list itself, so removals made by the adapter also change
                    // ActivityAssignmentStudent's data.
                    assignmentsArrayList = ActivityAssignmentStudent.assignmentsArrayList2.get(position).getAssignments();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        assignmentAdapter = new Assignment_dapter(getActivity(), assignmentsArrayList, position, getActivity(), awsPath);
        return assignmentAdapter;
    }

    private void setAdapterRView() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearlayoutManager);
        recycler_view.setAdapter(setRecyclerVAdapter());
        // Must come after setAdapter, because setRecyclerVAdapter is what assigns
        // assignmentAdapter.
        assignmentAdapter.notifyDataSetChanged();
    }


}
