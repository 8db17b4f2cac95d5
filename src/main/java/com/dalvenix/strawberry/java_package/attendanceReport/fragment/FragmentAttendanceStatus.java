/*
 * Shows one tab of the attendance report. The tab index stored in the fragment arguments picks
 * which list held statically by BaseActivityAttendanceReport (all, present, absent or leave) feeds
 * the RecyclerView. setAPI asks APIAttendanceReport for the class attendance, using the classID
 * and dateString that the inherited broadcast receiver stores. The API reports back through
 * onSuccessClassAtt or onFailureClassAtt. Both callbacks rebuild the three filtered lists from the
 * all list by status and then call setAdapter, which binds the list for this tab. Tapping a row
 * reads the same list at the tapped index and opens ActivityAttendanceReportDetail with that
 * student's data.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.AdapterStudentList;
import com.dalvenix.strawberry.java_package.attendanceReport.apiAttendanceReport.APIAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails.ActivityAttendanceReportDetail;

import java.util.ArrayList;

/**
 * Every instance reads the same static lists, so a load in one tab rebuilds the filtered lists
 * that the other tabs also display.
 */
public class FragmentAttendanceStatus extends BaseFragmentAttendance{

    /**
     * this is a newInstance Of fragment is created and position of
     * that fragment is added in its arguments
     *
     * @param context:  take context of existing Activity
     * @param position: position of fragment inside viewPager
     */

    public static Fragment newInstance(Context context,int position) {
        // The tab index is kept in the arguments, which the framework restores when it recreates
        // the fragment. setRecyclerView and setAdapter read it back: 0 all, 1 present, 2 absent, 3
        // leave.
        Bundle args = new Bundle();
        args.putInt("position", position);
        return Fragment.instantiate(context, FragmentAttendanceStatus.class.getName(), args);
    }

    @Override
    int setLayout() {
        return R.layout.fragment_principal_report_attendance;
    }

    int position=9;

    @Override
    void implementOnCreate() {

    }

    @Override
    void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_executive_list.setLayoutManager(mLayoutManager);
        // Row taps are caught by a touch listener on the RecyclerView, not in the adapter, so the
        // tapped index has to be mapped back to the list the adapter was built from.
        rv_executive_list.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(getContext(), rv_executive_list, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // If the fragment has no arguments, these initial values are sent to the detail
                // screen unchanged.
                int userId = 99999;
                int statusAtt = 99999;

                String photo="";

                String name="";

                Intent intentAttDeail=new Intent(getActivity(), ActivityAttendanceReportDetail.class);

                if(getArguments()!=null){

                            // The index must be read from the list that matches this tab. For
                            // example, a tap on row 3 of tab 2 reads
                            // modelAttReportAbsentArrayList.get(3), whose status is 2. An index
                            // outside that list throws IndexOutOfBoundsException, so the list must
                            // not shrink after binding unless the adapter is rebound.
                            switch (getArguments().getInt("position")){
                                case 0:
                                    userId =  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getUserID();
                                    name=  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getName();
                                    photo=  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getPhoto();
                                    statusAtt =  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getStatus();
                                    break;

                                case 1:
                                    userId =  BaseActivityAttendanceReport.modelAttReportPresentArrayList.get(position).getUserID();
                                    name=  BaseActivityAttendanceReport.modelAttReportPresentArrayList.get(position).getName();
                                    photo=  BaseActivityAttendanceReport.modelAttReportPresentArrayList.get(position).getPhoto();
                                    statusAtt =  BaseActivityAttendanceReport.modelAttReportPresentArrayList.get(position).getStatus();
                                    break;

                                case 2:
                                    userId =  BaseActivityAttendanceReport.modelAttReportAbsentArrayList.get(position).getUserID();
                                    name=  BaseActivityAttendanceReport.modelAttReportAbsentArrayList.get(position).getName();
                                    photo=  BaseActivityAttendanceReport.modelAttReportAbsentArrayList.get(position).getPhoto();
                                    statusAtt =  BaseActivityAttendanceReport.modelAttReportAbsentArrayList.get(position).getStatus();
                                    break;
                                case 3:
                                    userId =  BaseActivityAttendanceReport.modelAttReportLeaveArrayList.get(position).getUserID();
                                    name=  BaseActivityAttendanceReport.modelAttReportLeaveArrayList.get(position).getName();
                                    photo=  BaseActivityAttendanceReport.modelAttReportLeaveArrayList.get(position).getPhoto();
                                    statusAtt =  BaseActivityAttendanceReport.modelAttReportLeaveArrayList.get(position).getStatus();
                                    break;
                                // Any other tab index falls back to the full list, the same as in
                                // setAdapter.
                                default:
                                    userId =  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getUserID();
                                    name=  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getName();
                                    photo=  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getPhoto();
                                    statusAtt =  BaseActivityAttendanceReport.modelAttReportAllArrayList.get(position).getStatus();
                                    break;
                            }

                    // Re-attaches adapterStudentList when the RecyclerView holds a different
                    // adapter, keeping the view bound to this fragment's latest adapter.
                    if (rv_executive_list.getAdapter() != adapterStudentList) rv_executive_list.setAdapter(adapterStudentList);

                }

                // The extra keys are plain strings, so the receiving screen must use exactly these
                // names.
                intentAttDeail.putExtra("userID", userId);
                intentAttDeail.putExtra("statusAtt", statusAtt);
                intentAttDeail.putExtra("userPhoto", photo);
                intentAttDeail.putExtra("userName", name);

                startActivity(intentAttDeail);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @Override
    void setAdapter() {

        // A null or empty all list means there is no data at all, so the tab shows the no-record
        // text with an empty adapter. Otherwise each tab picks its own list.
        if(BaseActivityAttendanceReport.modelAttReportAllArrayList!=null && BaseActivityAttendanceReport.modelAttReportAllArrayList.size()>0){

            if(getArguments()!=null){

                switch (getArguments().getInt("position")){
                    // Tab 0 leaves tv_no_record as the caller set it, because the all list is
                    // known to be non-empty on this branch.
                    case 0:
                        adapterStudentList=new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportAllArrayList);
                        break;

                    case 1:
                        // A filtered tab can be empty even when the all list is not. For example,
                        // a class where all 30 students are present leaves the absent and leave
                        // lists empty, so those two tabs show the no-record text.
                        if((BaseActivityAttendanceReport.modelAttReportPresentArrayList==null)||(BaseActivityAttendanceReport.modelAttReportPresentArrayList.size()==0)){
                            tv_no_record.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv_no_record.setVisibility(View.GONE);
                        }

                        adapterStudentList=new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportPresentArrayList);
                        break;

                    case 2:
                        if((BaseActivityAttendanceReport.modelAttReportAbsentArrayList==null)||(BaseActivityAttendanceReport.modelAttReportAbsentArrayList.size()==0)){
                            tv_no_record.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv_no_record.setVisibility(View.GONE);
                        }

                        adapterStudentList=new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportAbsentArrayList);
                        break;
                    case 3:
                        if((BaseActivityAttendanceReport.modelAttReportLeaveArrayList ==null)|| (BaseActivityAttendanceReport.modelAttReportLeaveArrayList.size()==0)){
                            tv_no_record.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv_no_record.setVisibility(View.GONE);
                        }

                        adapterStudentList=new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportLeaveArrayList);
                        break;
                    default:
                        adapterStudentList=new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportAllArrayList);
                        break;
                }

                // A new adapter replaces the old one on each call, so the view reflects the lists
                // just rebuilt by the callbacks.
                rv_executive_list.setAdapter(adapterStudentList);

            }

        }else{

            tv_no_record.setVisibility(View.VISIBLE);

            // broadcastTriggerd is static, so setting it here marks it for every instance of the
            // base class.
            if (!broadcastTriggerd) {
                broadcastTriggerd = true;
            }

            // Replacing the shared all list with a fresh empty list keeps it non-null for later
            // reads in the filter methods and the click handler. The empty adapter also removes
            // old rows from the view.
            BaseActivityAttendanceReport.modelAttReportAllArrayList = new ArrayList<>();
            BaseActivityAttendanceReport.modelAttReportAllArrayList.clear();

            adapterStudentList= new AdapterStudentList(getActivity(), BaseActivityAttendanceReport.modelAttReportAllArrayList);
            rv_executive_list.setAdapter(adapterStudentList);

        }

    }

    @Override
    void setAPI() {
        APIAttendanceReport apiAttendanceReport=new APIAttendanceReport();
        // Without a network the request is skipped and only a snackbar is shown, so neither
        // callback runs and the current lists and adapter stay as they were.
        if(Connection.isNetworkAvailable()){
            // Passes this fragment so the API can call back onSuccessClassAtt or
            // onFailureClassAtt. classID and dateString hold what the last refresh broadcast set,
            // or the field defaults, 0 and null, before any broadcast.
            apiAttendanceReport.getClassAtt(this, classID, dateString);
        }else{
            Generic.setSnackBar(getActivity(),Constant.INTERNET_CONNECTION);
        }
    }

    /*
    * On Success Class Att
    * Here the no record text view is changing its
    * visibility to GONE.
    * setModelAbsentArrayList, setModelPresentArrayList
    * setModelLeaveArrayList build the lists of
    * present, absent and leave students.
    * setAdapter to set adapter.
    *
    * */

    @Override
    public void onSuccessClassAtt() {

        // Hidden first, so tab 0 and any filtered tab with entries end up without the no-record
        // text. setAdapter turns it back on where a list is empty.
        tv_no_record.setVisibility(View.GONE);

        // The three filtered lists must be rebuilt before setAdapter, which binds them directly.
        // Status 2 goes to absent, 1 to present and 3 to leave.
        setModelAbsentArrayList();
        setModelPresentArrayList();
        setModelLeaveArrayList();

        setAdapter();

    }

    /*
    * On Failure Class Att
    * Here the no record text view is changing its
    * visibility to VISIBLE.
    * setModelAbsentArrayList, setModelPresentArrayList
    * setModelLeaveArrayList build the lists of
    * present, absent and leave students.
    * setAdapter to set adapter.
    *
    * */

    @Override
    public void onFailureClassAtt() {
        // Shown before the rebuild. setAdapter may hide it again for tabs 1 to 3 when the all list
        // still holds entries from an earlier load.
        tv_no_record.setVisibility(View.VISIBLE);

        // Rebuilding from whatever the all list holds keeps the filtered tabs consistent with it,
        // even when the request failed.
        setModelAbsentArrayList();
        setModelPresentArrayList();
        setModelLeaveArrayList();

        setAdapter();

    }

}
