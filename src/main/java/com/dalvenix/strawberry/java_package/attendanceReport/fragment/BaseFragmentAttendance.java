package com.dalvenix.strawberry.java_package.attendanceReport.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.AdapterStudentList;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttReport;

/*
* This is the base fragment of attendanceReport fragment.
* It provides base for all the fragment which are displayed
* in the attendanceReport dashboard.
*
*/

public abstract class BaseFragmentAttendance extends Fragment {
    public static String BFA = "base_f_a";
    boolean broadCastingFrag;
    public static boolean broadcastTriggerd;
    int classID;
    String dateString;

    RecyclerView rv_executive_list;
    TextView tv_no_record;

    AdapterStudentList adapterStudentList;

    /*
    * Here is onCreateView.
    * inflate the layout and
    * set id of the view.
    * Here is reference of setRecyclerView
    * and onCreateBroadcast
    *
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        setId(view);
        setRecyclerView();

        onCreateBroadcast();

        return view;
    }

    /*
     * Here is onDestroy.
     * unregister broadcastReceiver
     *
     */

    @Override
    public void onDestroy() {
        if (broadCastingFrag) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadCastingFrag = false;
        }
        super.onDestroy();
    }

    /*
   * Here is broadcast receiver.
   * On a refresh broadcast it takes the date and class
   * from the intent and loads the data again.
   *
   */

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null && intent.getAction().equals(BFA)) {
                if (intent.getBooleanExtra("refresh", false)) {

                    dateString = intent.getStringExtra("dateString");
                    classID = intent.getIntExtra("classID", 99999);
                    setAPI();

                }
            }

        }
    };

    /*
    * Here is onCreateBroadcast.
    * Registers broadcastReceiver once
    * for the BFA action.
    *
    */

    protected void onCreateBroadcast() {
        if (!broadCastingFrag) {
            broadCastingFrag = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(BFA);
            getActivity().registerReceiver(broadcastReceiver, filter);
        }
    }

    /*
    * Here id of the view is set.
    *
    */

    void setId(View view) {
        rv_executive_list = (RecyclerView) view.findViewById(R.id.rv_executive_list);
        tv_no_record = (TextView) view.findViewById(R.id.tv_no_record);
    }

    /*
    * Here is setModelAbsentArrayList.
    * All the students who are absent are
    * added in list of student who is absent.
    * This is done so that the adapter can show data.
    *
    */

    void setModelAbsentArrayList() {

        BaseActivityAttendanceReport.modelAttReportAbsentArrayList.clear();

        if (BaseActivityAttendanceReport.modelAttReportAllArrayList != null) {
            for (ModelAttReport modelAttReport : BaseActivityAttendanceReport.modelAttReportAllArrayList) {
                if (modelAttReport.getStatus() == 2) {
                    BaseActivityAttendanceReport.modelAttReportAbsentArrayList.add(modelAttReport);
                }
            }
        }

    }

    /*
    * Here is setModelPresentArrayList.
    * All the students who are present are
    * added in list of student who is present.
    * This is done so that the adapter can show data.
    *
    */

    void setModelPresentArrayList() {

        BaseActivityAttendanceReport.modelAttReportPresentArrayList.clear();

        if (BaseActivityAttendanceReport.modelAttReportAllArrayList != null) {
            for (ModelAttReport modelAttReport : BaseActivityAttendanceReport.modelAttReportAllArrayList) {
                if (modelAttReport.getStatus() == 1) {
                    BaseActivityAttendanceReport.modelAttReportPresentArrayList.add(modelAttReport);
                }
            }
        }

    }

    /*
    * Here is setModelLeaveArrayList.
    * All the students who are in leave are
    * added in list of student who is in leave.
    * This is done so that the adapter can show data.
    *
    */

    void setModelLeaveArrayList() {

        BaseActivityAttendanceReport.modelAttReportLeaveArrayList.clear();

        if (BaseActivityAttendanceReport.modelAttReportAllArrayList != null) {
            for (ModelAttReport modelAttReport : BaseActivityAttendanceReport.modelAttReportAllArrayList) {
                if (modelAttReport.getStatus() == 3) {
                    BaseActivityAttendanceReport.modelAttReportLeaveArrayList.add(modelAttReport);
                }
            }
        }

    }

    abstract int setLayout();

    abstract void setRecyclerView();

    abstract void setAdapter();

    abstract void setAPI();

    public abstract void onSuccessClassAtt();

    public abstract void onFailureClassAtt();

    abstract void implementOnCreate();
}
