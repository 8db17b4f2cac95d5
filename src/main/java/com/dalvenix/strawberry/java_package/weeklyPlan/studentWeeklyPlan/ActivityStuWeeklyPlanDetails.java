/*
 * A details screen that only sets its layout, the custom toolbar titled "Details" and the shared
 * footer; initListener and bindDataWithUi are empty, so it loads and shows no plan data.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.studentWeeklyPlan;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

public class ActivityStuWeeklyPlanDetails extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_weekly_plan_details;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 100);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }


    @Override
    public String setToolbarName() {
        return "Details";
    }
}
