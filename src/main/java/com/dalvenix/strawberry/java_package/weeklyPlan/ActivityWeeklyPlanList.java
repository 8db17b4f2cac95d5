/*
 * Lists the signed-in user's weekly plans and opens a chosen one in ActivityWeeklyPlanDetailsList
 * in VIEW mode. initView wires the toolbar, footer, main menu and list, then makes one request for
 * the first page. The response either fills the adapter or shows the empty-state label over an
 * emptied adapter. Tapping a row passes that plan summary as the "plans" extra, which the details
 * screen uses to fetch the plan's details.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterWeeklyPlanList;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWeeklyPlanList extends BaseActivity implements IItemListener<WeeklyPlanListHomeResponse.WeeklyPlanList> {

    private RecyclerView rvWeeklyPlan;
    private AdapterWeeklyPlanList adapterWeeklyPlanList;
    /**
     * Empty-state label, shown only when a successful response contains no plans.
     */
    CustomTextView ctvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_plan_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 25);

        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 25);

        // Starts with an empty response object so the list can be bound before any data arrives.
        adapterWeeklyPlanList = new AdapterWeeklyPlanList(this, new WeeklyPlanListHomeResponse(), this);
        rvWeeklyPlan = (RecyclerView) findViewById(R.id.rv_weekly_plan);
        ctvNoData = (CustomTextView) findViewById(R.id.iv_sg_no_record);
        rvWeeklyPlan.setLayoutManager(new LinearLayoutManager(this));
        rvWeeklyPlan.setNestedScrollingEnabled(false);
        rvWeeklyPlan.setAdapter(adapterWeeklyPlanList);

        // Requests page 1 with a count of 1, passing the user id as both userType and tid and
        // leaving class and subject null.
        hitWeeklyPlanHomeListApi(1, ConstantsResUserVar.USER_ID_APP_USER, null, null, ConstantsResUserVar.USER_ID_APP_USER, 1);
    }


    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }


    private void hitWeeklyPlanHomeListApi(int page, String userType, String classId, String subId, String tid, int count) {
        // The loading dialog shown here is hidden in both callbacks, so it closes whether the call
        // succeeds or fails.
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).weeklyPlanHomeList(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, page, userType, classId, subId, tid, count)
                .enqueue(new Callback<WeeklyPlanListHomeResponse>() {
                    @Override
                    public void onResponse(Call<WeeklyPlanListHomeResponse> call, Response<WeeklyPlanListHomeResponse> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                            // An empty list resets the adapter to a fresh response instead of
                            // keeping earlier rows.
                            if (response.body().getWeeklyPlanList().size() > 0) {
                                ctvNoData.setVisibility(View.GONE);
                                adapterWeeklyPlanList.setmData(response.body());
                            } else {
                                ctvNoData.setVisibility(View.VISIBLE);
                                adapterWeeklyPlanList.setmData(new WeeklyPlanListHomeResponse());
                            }
                        } else {
                            // On an HTTP error, missing body or nonzero error code, the rows and
                            // empty-state label are left as they were and only a generic error
                            // toast appears.
                            Toast.makeText(ActivityWeeklyPlanList.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeeklyPlanListHomeResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(ActivityWeeklyPlanList.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public String setToolbarName() {
        return "Weekly Plan";
    }

    @Override
    public void onItemClick(WeeklyPlanListHomeResponse.WeeklyPlanList item, int position) {
        // Only the summary is passed; VIEW mode hides the submit button, shows the date header and
        // fetches the details itself.
        startActivity(new Intent(this, ActivityWeeklyPlanDetailsList.class).putExtra("mode", "VIEW").putExtra("plans",item));
    }
}
