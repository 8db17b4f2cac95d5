/*
 * Shows the assignments passed in through the fragment arguments as a vertical list, and opens a
 * detail screen when the adapter reports a click of type 1. The list and awsPath both come from
 * the same argument Bundle; awsPath is kept in a field so the click callback can forward it.
 * onCreateView assigns mView before calling init(), because initView and bindDataWithUi reach
 * their views through mView and rvAllData.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.listener.IItemListenerWithType;
import com.google.gson.Gson;

import java.util.ArrayList;

public class StuSubjectAssignmentFragment extends BaseFragment {

    private View mView;
    private RecyclerView rvAllData;
    private String awsPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_stu_subject_assignment, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        rvAllData = (RecyclerView) mView.findViewById(R.id.rvAllData);
        rvAllData.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

        ArrayList<Sub_Assi> assignmentDataArrayList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null, which is replaced by an empty list so the adapter never
            // receives null. With no arguments at all, the list stays empty and awsPath stays
            // null.
            assignmentDataArrayList = bundle.getParcelableArrayList("AssignmentData");
            awsPath = bundle.getString("awsPath");
            if (assignmentDataArrayList == null) {
                assignmentDataArrayList = new ArrayList<>();
            }
        }

        StuAssignmentAdapter stuAssignmentAdapter = new StuAssignmentAdapter(getContext(), assignmentDataArrayList, new IItemListenerWithType<Sub_Assi>() {
            @Override
            public void onItemClick(Sub_Assi sub_assi, int pos, int type) {
                // Type 0 does nothing here. Type 1 sends the item on as a JSON string built by
                // Gson rather than as a Parcelable, together with awsPath, which may be null.
                if (type == 0) {

                } else if (type == 1) {
                    if (Connection.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), ActivityAssignmentView.class);
                        intent.putExtra("AssignmentData", new Gson().toJson(sub_assi));
                        intent.putExtra("awsPath", awsPath);
                        startActivity(intent);
                    } else {
                        // When offline, a long toast is shown and no screen is opened.
                        Toast.makeText(getContext(), Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        rvAllData.setAdapter(stuAssignmentAdapter);
    }
}
