/*
 * Loads a workplace's activity calendar through Retrofit and refreshes a month tab when the call
 * ends. attendanceData2 records the month and year in static fields and enqueues the request. It
 * appends each returned activity to a shared static list, then calls onTabSelected2, which
 * detaches and reattaches the matching TryGetFragMonth tab so that tab's view is recreated.
 * setIsTrueMonthAPI separately sets one of ActivityGridCalender's twelve per-month flags from the
 * static month field.
 */
package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.content.Context;
import android.widget.Toast;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.strawberry.java_package.attendance.TryGetFragMonth;
import com.dalvenix.strawberry.java_package.attendance.model.Activities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentApi2 {

    /**
     * Hold the month and year last passed to attendanceData2; the request itself sends only the
     * workplace id.
     */
    public static int month_,year_;
    /**
     * Static and shared across calls: each successful response appends its activities here, and
     * this class never clears the list.
     */
    public static ArrayList<Activities> activity_arraylist = new ArrayList<>();
    /**
     * After a response that has activities, this refers to the same list object as
     * activity_arraylist, so a change to one shows in the other.
     */
    public static ArrayList<Activities> activity_arraylistCopy = new ArrayList<>();
    /**
     * Read by setIsTrueMonthAPI. The month parameter of attendanceData2 shadows this field, and
     * that method never sets it.
     */
    public static int month;


    public static void attendanceData2(Context context, int month, int year, String workplaceId,int position) {
        // Copied into final locals so the anonymous callback can still use them after this method
        // has returned.
        final int position2 = position;
        final Context context2 = context;
        month_ = month;
        year_ = year;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<ActivityCalenderRoot> call = apiService.activity_calender_details(workplaceId);
        // enqueue runs the call in the background and delivers onResponse or onFailure later, so
        // this method returns before any data arrives.
        call.enqueue(new Callback<ActivityCalenderRoot>() {
            @Override
            public void onResponse(Call<ActivityCalenderRoot> call, Response<ActivityCalenderRoot> response) {
                // Only HTTP 200 with status "Ok", in any letter case, is handled. Any other code
                // or status leaves the lists unchanged and refreshes no tab.
                if (response.code() == 200
                        && response.body().getStatus()
                        .equalsIgnoreCase("Ok")) {
                    // A null or empty activity list skips the copy loop but still reaches the tab
                    // refresh below.
                    if (response.body().getActivities() != null && response.body().getActivities().size()>0) {
                        for (int i = 0; i < response.body().getActivities().size(); i++) {
                            // Builds a new Activities object for each entry and copies six fields:
                            // id, from date, till date, duration, working flag and title.
                            Activities model_activity = new Activities();
                            model_activity.setActID(response.body().getActivities().get(i).getActID());
                            model_activity.setFromDate(response.body().getActivities().get(i).getFromDate());
                            model_activity.setTillDate(response.body().getActivities().get(i).getTillDate());
                            model_activity.setDuration(response.body().getActivities().get(i).getDuration());
                            model_activity.setIsWorking(response.body().getActivities().get(i).getIsWorking());
                            model_activity.setTitle(response.body().getActivities().get(i).getTitle());
                            activity_arraylist.add(model_activity);
                        }
                        activity_arraylistCopy = activity_arraylist;
                    }
                    onTabSelected2(position2);
                }
            }

            @Override
            public void onFailure(Call<ActivityCalenderRoot> call, Throwable t) {
                // On a network or parsing failure the server error toast is shown, and the tab is
                // still refreshed.
                Toast.makeText(context2, Constant.server_error, Toast.LENGTH_SHORT).show();
                onTabSelected2(position2);
            }
        });
    }


    /**
     * Positions 0 to 11 map to TryGetFragMonth's twelve tab fields. Any other position, or a tab
     * field that is still null, leaves fragment null, and nothing is committed.
     */
    private static void onTabSelected2(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = TryGetFragMonth.tab_a;
                break;
            case 1:
                fragment = TryGetFragMonth.tab2_b;
                break;
            case 2:
                fragment = TryGetFragMonth.tab_c;
                break;
            case 3:
                fragment = TryGetFragMonth.tab_d;
                break;
            case 4:
                fragment = TryGetFragMonth.tab_e;
                break;
            case 5:
                fragment = TryGetFragMonth.tab_f;
                break;
            case 6:
                fragment = TryGetFragMonth.tab_g;
                break;
            case 7:
                fragment = TryGetFragMonth.tab_h;
                break;
            case 8:
                fragment = TryGetFragMonth.tab_i;
                break;
            case 9:
                fragment = TryGetFragMonth.tab_j;
                break;
            case 10:
                fragment = TryGetFragMonth.tab_k;
                break;
            case 11:
                fragment = TryGetFragMonth.tab_l;
                break;
        }
        if (fragment != null) {
            FragmentTransaction ft = ActivityGridCalender.fragmentManager.beginTransaction();
            // Detaching and then attaching in one transaction tears down and recreates the
            // fragment's view, so its onCreateView runs again.
            ft.detach(fragment);
            ft.attach(fragment);
            // This runs from an asynchronous callback that may arrive after the activity has saved
            // its state, where a plain commit would throw IllegalStateException.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Maps month 1 to 12 onto isTab1 to isTab12 and sets only that flag to true. For month 3, only
     * isTab3 changes. Flags are never reset here, and a month outside 1 to 12 changes nothing.
     */
    public static void setIsTrueMonthAPI(){
        switch (month){
            case 1:
                ActivityGridCalender.isTab1 = true;
                break;
            case 2:
                ActivityGridCalender.isTab2 = true;
                break;
            case 3:
                ActivityGridCalender.isTab3 = true;
                break;
            case 4:
                ActivityGridCalender.isTab4 = true;
                break;
            case 5:
                ActivityGridCalender.isTab5 = true;
                break;
            case 6:
                ActivityGridCalender.isTab6 = true;
                break;
            case 7:
                ActivityGridCalender.isTab7 = true;
                break;
            case 8:
                ActivityGridCalender.isTab8 = true;
                break;
            case 9:
                ActivityGridCalender.isTab9 = true;
                break;
            case 10:
                ActivityGridCalender.isTab10 = true;
                break;
            case 11:
                ActivityGridCalender.isTab11 = true;
                break;
            case 12:
                ActivityGridCalender.isTab12 = true;
                break;
        }
    }



}
