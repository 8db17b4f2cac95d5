/*
 * Shows one month of school activities as a page in Activity_Calender's pager. The argument index
 * picks the month and year from MainActivity's session lists, and classId comes straight from the
 * arguments; together they form the ActivityDTL request sent with Retrofit. A non-empty reply
 * fills the RecyclerView and shows the academic-year label, while an empty or null list shows the
 * no-activity message instead. The lifecycle overrides only log.
 */
package com.dalvenix.strawberry.java_package.activity_calender;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalender;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalenderRoot;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCalender extends BaseFragment {


    private final String TAG=FragmentCalender.class.getSimpleName();
    private View mView;
    /**
     * Filled from the arguments in initView; without arguments all three stay 0 and are sent as 0
     * in the request.
     */
    private int month,year,classId;
    private RecyclerView listview;
    private ActivityCalenderAdapter adapter;
    private TextView no_activity,academic_year;
    private RelativeLayout rel_listview;
    private ScrollView scroll;

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_calender, container, false);
        // The inflated root is kept in mView, which initView passes to setId2 and onFailure uses
        // for its toast context.
        init();
        return mView;
    }

    @Override
    protected void initView() {
        try {
            if (getArguments() != null) {
                // The same index reads both lists; for example, index 2 gives
                // session_month_list.get(2) as month and session_year_list.get(2) as year.
                int j= getArguments().getInt("YEAR_AND_MONTH");
                classId= getArguments().getInt("ClassId");
                 month= MainActivity.session_month_list.get(j);
                 year=MainActivity.session_year_list.get(j);
            }

            // Views must be bound before setAdapter3, because it attaches to listview and the
            // fetch writes to no_activity and rel_listview.
            setId2(mView);

            setAdapter3();

            // setOnClickListener replaces any earlier listener on the shared title, so a tap
            // scrolls the ScrollView of the fragment whose initView ran last.
            Activity_Calender.main_toolbar_title2.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    scroll.fullScroll(View.FOCUS_UP);
                }
            });

        } catch (Exception e) {
            // Any exception during setup shows the server error toast in place of the page
            // content.
            e.getStackTrace();
            Toast.makeText(getContext(),Constant.server_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: " );
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: " );
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
    }


    private void setAdapter3() {

        // Starts with an empty list so the RecyclerView has an adapter before the reply arrives;
        // the data is supplied later through setmDataset.
        adapter = new ActivityCalenderAdapter(getActivity(), new ArrayList<ActivityCalender>());

        listview.setAdapter(adapter);

        // Scrolling is left to the surrounding ScrollView, which the toolbar title tap scrolls to
        // the top.
        listview.setNestedScrollingEnabled(false);

        listview.setLayoutManager(new LinearLayoutManager(getContext()));

        activity_calenderData();

    }

    private void setId2(View mView) {

        listview=(RecyclerView)mView.findViewById(R.id.listview);
        rel_listview=(RelativeLayout)mView.findViewById(R.id.rel_listview);
        no_activity=(TextView)mView.findViewById(R.id.no_activity);
        academic_year=(TextView)mView.findViewById(R.id.academic_year);
        scroll=(ScrollView)mView.findViewById(R.id.scroll);
    }


    private void activity_calenderData() {

        // Puts the empty-calendar icon above the no-activity text, ready for when it is shown.
        no_activity.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_no_calendar), null, null);

        String url = "https://pro.schoolportal.example/api/Academic/ActivityDTL?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+"&ClassID="+classId+"&Month="+month+"&Year="+year;

        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        service.activity_calender_details(url).enqueue(new Callback<ActivityCalenderRoot>() {
            @Override
            public void onResponse(Call<ActivityCalenderRoot> call, Response<ActivityCalenderRoot> response) {
                // Responses other than 200 change nothing, so the views keep their current state.
                if (response.code() == 200) {

                    if (response.body().getActivities()!=null) {
                        if (response.body().getActivities().size() > 0) {

                            ActivityCalender cal = new ActivityCalender();

                            for (int i = 0; i < response.body().getActivities().size(); i++) {

                                cal.setActID(response.body().getActivities().get(i).getActID());
                                cal.setDuration(response.body().getActivities().get(i).getDuration());
                                cal.setFromDate(response.body().getActivities().get(i).getFromDate());
                                cal.setIsWorking(response.body().getActivities().get(i).getIsWorking());
                                cal.setTillDate(response.body().getActivities().get(i).getTillDate());
                                cal.setTitle(response.body().getActivities().get(i).getTitle());

                                // The list container is made visible once there is at least one
                                // activity.
                                if (rel_listview.getVisibility() == View.GONE) {
                                    rel_listview.setVisibility(View.VISIBLE);
                                }


                                // Shows the session as "start - end" from the session_start_y and
                                // session_end_y preferences.
                                academic_year.setText(PreferenceUtils.getString("session_start_y",getActivity())
                                        + " - " + PreferenceUtils.getString("session_end_y",getActivity()));

                                // The adapter receives the whole activities list from the
                                // response.
                                adapter.setmDataset(response.body().getActivities());

                            }
                        } else {
                            // An empty list shows the no-activity message and hides the list
                            // container.
                            if (no_activity.getVisibility() == View.GONE) {
                                no_activity.setVisibility(View.VISIBLE);
                            }
                            if (rel_listview.getVisibility() == View.VISIBLE) {
                                rel_listview.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A null activities list is handled like an empty one.
                        if (no_activity.getVisibility() == View.GONE) {
                            no_activity.setVisibility(View.VISIBLE);
                        }
                        if (rel_listview.getVisibility() == View.VISIBLE) {
                            rel_listview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityCalenderRoot> call, Throwable error) {
                // Uses the inflated view's context for the server error toast.
                Toast.makeText(mView.getContext(),Constant.server_error,Toast.LENGTH_SHORT).show();
            }

        });

    }






}
