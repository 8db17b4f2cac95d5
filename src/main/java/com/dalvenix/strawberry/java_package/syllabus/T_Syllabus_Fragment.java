/*
 * Shows one class's syllabus list inside the teacher pager. The "position" argument selects an
 * entry of Teacher_Syllabus.t_s_ArrayList, and that entry's list is handed to an
 * AdapterSyllabusList. onCreateView reads the position itself because onActivityCreated runs after
 * it, too late for setId.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class T_Syllabus_Fragment extends Fragment {


    int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            position = data.getInt("position", 0);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty builder detects nothing, so this replaces any earlier StrictMode VM policy for
        // the whole process with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        View view = inflater.inflate(R.layout.teacher_syllabus_item, container, false);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        setId(view);
        return view;
    }

    private void setId(View view) {
        RecyclerView rvLst;
        rvLst = view.findViewById(R.id.rvLst);

        rvLst.setLayoutManager(new LinearLayoutManager(view.getContext()));
        AdapterSyllabusList adapterSyllabusList = null;
        // An out-of-range position, or a class with a null list, gets an empty list instead.
        // Otherwise the class's list is passed by reference.
        if (position < Teacher_Syllabus.t_s_ArrayList.size()
                && Teacher_Syllabus.t_s_ArrayList.get(position).getSyllabusLST() != null)
            adapterSyllabusList = new AdapterSyllabusList(view.getContext(),
                    Teacher_Syllabus.t_s_ArrayList.get(position).getSyllabusLST());
        else
            adapterSyllabusList = new AdapterSyllabusList(view.getContext(), new ArrayList<SyllabusLstModel>());

        rvLst.setAdapter(adapterSyllabusList);
    }
}
