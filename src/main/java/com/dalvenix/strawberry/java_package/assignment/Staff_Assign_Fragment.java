/*
 * Shows one class's assignments as a vertical list on a staff-side pager page. The page index and
 * a storage path arrive as fragment arguments. The index picks an entry in the list held
 * statically by Activity_Staff_Assignment, and that entry's assignments feed an Assignment_dapter.
 * When the entry has no usable first assignment, a no-assignment label is shown instead.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import java.util.ArrayList;

public class Staff_Assign_Fragment extends Fragment {
    /**
     * Index into Activity_Staff_Assignment.assignmentsArrayList2, or 0 when the arguments carry
     * none.
     */
    int position;
    RecyclerView recycler_view;
    RecyclerView.Adapter assignmentAdapter;
    CustomTextView ctv_no_asignment;
    ArrayList<Sub_Assi> assignmentsArrayList = new ArrayList<>();
    private String awsPath;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Runs after onCreateView and reads the same arguments again, so position and awsPath
            // keep their values.
            position = bundle.getInt("position", 0);
            awsPath = bundle.getString("awsPath");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assignment_fragment, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            awsPath = bundle.getString("awsPath");
        }
        // The views must be looked up first, because setAdapterRView uses recycler_view and
        // ctv_no_asignment.
        setId(view);
        setAdapterRView();
        return view;
    }

    private void setId(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        ctv_no_asignment = view.findViewById(R.id.ctv_no_asignment);
    }

    private RecyclerView.Adapter setRecyclerVAdapter() {
        try {
            // Each link of the chain is null-checked, so a missing class or assignment list goes
            // to the else branch instead of throwing.
            if (Activity_Staff_Assignment.assignmentsArrayList2 != null && Activity_Staff_Assignment.assignmentsArrayList2.get(position) != null && Activity_Staff_Assignment.assignmentsArrayList2.get(position).getAssignment() != null) {
                // Only the first element is checked: a list whose first item is set hides the
                // label even if later items are null, while [] or [null, a] shows it.
                if (Activity_Staff_Assignment.assignmentsArrayList2.get(position).getAssignment().size() > 0 && Activity_Staff_Assignment.assignmentsArrayList2.get(position).getAssignment().get(0) != null) {
                    ctv_no_asignment.setVisibility(View.GONE);
                } else {
                    ctv_no_asignment.setVisibility(View.VISIBLE);
                }

                assignmentsArrayList = Activity_Staff_Assignment.assignmentsArrayList2.get(position).getAssignment();
                assignmentAdapter = new Assignment_dapter(getActivity(), assignmentsArrayList, position, getActivity(), awsPath);

            } else {
                // No adapter is built here, so the method returns the one held before, which is
                // null on first load.
                ctv_no_asignment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as an index past the end of the shared list, gives an empty
            // adapter at position 0 so the page still renders.
            assignmentAdapter = new Assignment_dapter(getActivity(), new ArrayList<>(), 0, getActivity(), awsPath);
        }
        return assignmentAdapter;
    }

    private void setAdapterRView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(setRecyclerVAdapter());
        if (assignmentAdapter != null) {
            assignmentAdapter.notifyDataSetChanged();
        }
    }
}
