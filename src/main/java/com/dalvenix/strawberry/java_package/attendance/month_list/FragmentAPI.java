/*
 * Fetches one month's attendance summary over Retrofit and spreads the reply into static fields:
 * day counts as strings, late-tracking state, the session, today's status and a copied report
 * list. attendanceData records the month and year, resets the late flag and enqueues the call. The
 * callback fills the fields, saves the session to preferences and sets
 * CalenderInstance.currentYear. If MainActivity's month list is loaded, it then re-creates the tab
 * fragment for the given position and sends a broadcast. All state is static, so each call
 * overwrites the previous results.
 */
package com.dalvenix.strawberry.java_package.attendance.month_list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.attendance.TryAttendanceTest2;
import com.dalvenix.strawberry.java_package.attendance.TryGetFragMonth;
import com.dalvenix.strawberry.java_package.attendance.model.AttendanceModule;
import com.dalvenix.strawberry.java_package.attendance.model.RPT;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAPI {
    /**
     * These start at "0" and are overwritten only by an "Ok" reply; a failed call leaves the last
     * values in place.
     */
    public static String present_days="0",
            absent_days="0",
            leave_days="0",
            total_present="0",
            total_absent="0",
            total_leave="0",
            working_days="0",
            schooldays="0",
            session="0",
            late_days="0",
            total_late="0";
    /**
     * month and month_ both hold the last requested month, and year_ holds its year. today_status
     * keeps its old value when no report entry matches today.
     */
    public static int status,
            today_status,
            month,
            month_,
            year_;
    public static Boolean isLateEnabled = false;
    public static ArrayList<RPT> report_arraylist = new ArrayList<>();

    /**
     * Returns at once; the fields change only later, when the callback runs. position is the tab
     * index handed to onTabSelected.
     */
    public static void attendanceData(final Context context, int month,
                                      final int year, String json_string, int position){
        FragmentAPI.month = month;
        // Reset before the call, so a reply without late tracking, or a failed one, reads as
        // disabled. late_days and total_late are not reset and keep earlier values.
        isLateEnabled = false;
        month_ = month;
        year_ = year;

        ApiInterface mApiService1 = RetrofitAdapter.createService(ApiInterface.class);
        Call<AttendanceModule> response = mApiService1.attendanceData(json_string);
        response.enqueue(new Callback<AttendanceModule>() {
            @Override
            public void onResponse(Call<AttendanceModule> call, Response<AttendanceModule> response) {
                try {
                    // A non-200 code, or a status other than "Ok", skips all updates but still
                    // falls through to the tab refresh below.
                    if (response.code() == 200) {
                        if(response.body().getStatus().equalsIgnoreCase("Ok")) {
                            if(Boolean.TRUE.equals(response.body().getLateEnabled())) {
                                isLateEnabled = true;
                                late_days = String.valueOf(response.body().getLateDays());
                                total_late = String.valueOf(response.body().getTotalLates());
                            }
                            schooldays=String.valueOf(response.body().getSchoolDays());
                            absent_days=String.valueOf(response.body().getAbsentDays());
                            leave_days=String.valueOf(response.body().getLeaveDays());
                            present_days=String.valueOf(response.body().getPresentDays());
                            total_absent=String.valueOf(response.body().getTotalAbsent());
                            total_leave=String.valueOf(response.body().getTotalLeave());
                            total_present=String.valueOf(response.body().getTotalPresent());
                            working_days=String.valueOf(response.body().getWorkingDays());
                            session=String.valueOf(response.body().getSession());
                            // The counts and the saved session are written before the year is
                            // parsed. If parsing fails, they stay updated while the report list
                            // and the tab are not.
                            PreferenceUtils.setString("session", session, context);
                            // A missing session becomes the text "null" through String.valueOf.
                            // That text, like any value without digits before the hyphen, throws
                            // into the catch below, which shows the error toast.
                            CalenderInstance.currentYear = Integer.parseInt(session.split("-")[0].trim());
                            // The list is cleared on every successful response, so a null or
                            // empty report leaves it empty.
                            report_arraylist.clear();
                            if (response.body().getRPT()!= null) {
                                if (response.body().getRPT().size() > 0) {
                                    report_arraylist.clear();
                                    // Each entry is copied into a new RPT carrying only its date,
                                    // status, late and duration, so the static list shares no
                                    // objects with the reply.
                                    for (int i = 0; i < response.body().getRPT().size(); i++) {
                                        RPT rpt = new RPT();
                                        rpt.setAttDate(response.body().getRPT().get(i).getAttDate());
                                        rpt.setStatus(response.body().getRPT().get(i).getStatus());
                                        rpt.setLate(response.body().getRPT().get(i).getLate());
                                        rpt.setDuration(response.body().getRPT().get(i).getDuration());
                                        report_arraylist.add(rpt);
                                        // If several entries match today, the last one wins.
                                        if(Generic.checkCurrentDate(rpt.getAttDate())) {
                                            today_status = rpt.getStatus();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs for any reply that did not throw, including a non-200 one. The refresh
                    // and broadcast need the month list; without it, only the error toast shows.
                    if(MainActivity.session_month_list!=null && MainActivity.session_month_list.size()>0){
                        FragmentAPI.onTabSelected(position);
                        sendBroadcast(context);
                    }else{
                        Toast.makeText(context, Constant.server_error,Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.getStackTrace();
                    Toast.makeText(context, Constant.server_error,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AttendanceModule> call, Throwable t) {
                // A network or parsing failure leaves every static field as it was, except
                // isLateEnabled, which was already set false.
                Toast.makeText(context, Constant.server_error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Positions 0 to 11 select tab1 to tab12; any other position, or a tab not yet created, does
     * nothing.
     */
    public static void onTabSelected(int position){
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = TryGetFragMonth.tab1;
                break;
            case 1:
                fragment = TryGetFragMonth.tab2;
                break;
            case 2:
                fragment = TryGetFragMonth.tab3;
                break;
            case 3:
                fragment = TryGetFragMonth.tab4;
                break;
            case 4:
                fragment = TryGetFragMonth.tab5;
                break;
            case 5:
                fragment = TryGetFragMonth.tab6;
                break;
            case 6:
                fragment = TryGetFragMonth.tab7;
                break;
            case 7:
                fragment = TryGetFragMonth.tab8;
                break;
            case 8:
                fragment = TryGetFragMonth.tab9;
                break;
            case 9:
                fragment = TryGetFragMonth.tab10;
                break;
            case 10:
                fragment = TryGetFragMonth.tab11;
                break;
            case 11:
                fragment = TryGetFragMonth.tab12;
                break;
        }
        if(fragment != null){
            // Detaching and re-attaching in one transaction re-creates the fragment's view, so its
            // onCreateView runs again and rebuilds the grid from current data.
            // commitAllowingStateLoss lets this commit even after the activity has saved its
            // state.
            FragmentTransaction fragmentTransaction = TryAttendanceTest2.fragmentManager.beginTransaction();
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Maps the last requested month to a tab flag numbered month minus 3, wrapping around: month 4
     * sets isTab1, month 12 sets isTab9, and month 1 sets isTab10. A month outside 1 to 12 sets
     * nothing.
     */
    public static void setIsTrueMonthAPI(){
        switch (month){
            case 1:
                TryAttendanceTest2.isTab10 = true;
                break;
            case 2:
                TryAttendanceTest2.isTab11 = true;
                break;
            case 3:
                TryAttendanceTest2.isTab12 = true;
                break;
            case 4:
                TryAttendanceTest2.isTab1 = true;
                break;
            case 5:
                TryAttendanceTest2.isTab2 = true;
                break;
            case 6:
                TryAttendanceTest2.isTab3 = true;
                break;
            case 7:
                TryAttendanceTest2.isTab4 = true;
                break;
            case 8:
                TryAttendanceTest2.isTab5 = true;
                break;
            case 9:
                TryAttendanceTest2.isTab6 = true;
                break;
            case 10:
                TryAttendanceTest2.isTab7 = true;
                break;
            case 11:
                TryAttendanceTest2.isTab8 = true;
                break;
            case 12:
                TryAttendanceTest2.isTab9 = true;
                break;
        }
    }

    /**
     * The intent names only an action, with no component or package, so any receiver registered
     * for that action string gets it.
     */
    private static void sendBroadcast(Context context){
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(".java_package.Attendance");
        context.sendBroadcast(broadcastIntent);
    }

    public static Boolean isLateEnabled() {
        return isLateEnabled;
    }
}
