/*
 * Offers two choices, creating a new weekly plan or viewing existing ones, and replaces itself
 * with the chosen screen. initView finds the two text views, bindDataWithUi sets their labels, and
 * initListener attaches the click handlers that start the next activity.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

public class ActivityWeeklyPlanSelection extends BaseActivity {

    private TextView tvCreateNewPlan, tvViewPlan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_plan_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // These ids come from the shared layout, and their visible text is replaced in
        // bindDataWithUi.
        tvCreateNewPlan = (TextView) findViewById(R.id.ctv_class_att);
        tvViewPlan = (TextView) findViewById(R.id.ctv_subject_att);
    }

    @Override
    protected void bindDataWithUi() {
        tvCreateNewPlan.setText(R.string.lbl_create_plan);
        tvViewPlan.setText(R.string.lbl_view_plan);

    }

    @Override
    protected void initListener() {
        tvCreateNewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityWeeklyPlanSelection.this, ActivityCreateWeeklyPlan.class));
                // Finishing removes this chooser from the back stack, so pressing back on the next
                // screen skips it; the view option does the same.
                finish();
            }
        });

        tvViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityWeeklyPlanSelection.this, ActivityWeeklyPlanList.class));
                finish();
            }
        });
    }


}
