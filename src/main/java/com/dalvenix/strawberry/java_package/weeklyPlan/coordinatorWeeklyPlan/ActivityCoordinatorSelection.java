/*
 * Hosts a coordinator's weekly plan screen that switches between a teacher list and a class-wise
 * list. Both are shown in the fl_weekly_plan_list container. initView finds the toolbar views,
 * sets the titles and adds FragmentWTeacherList first. The selector's click handler then swaps
 * fragments and relabels the toolbar. The selector always names the other view: while the teacher
 * list is shown it reads "Classwise", and while the class list is shown it reads "Teacherwise".
 * initListener uses views found in initView, so it must run after it.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;

public class ActivityCoordinatorSelection extends BaseActivity {
    /**
     * Taken from the toolbar's logo view. It gets a back drawable but is hidden in every state
     * this activity sets.
     */
    ImageView ivBack;
    private TextView tvSelection;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coordinator_selection;
    }

    @Override
    protected void initView() {

        context = this;

        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this,6);

        MainMenu main_menu = MainMenu.getInstanceMainMenu();
        RecyclerView menu_recyclerview = (RecyclerView) findViewById(R.id.menu_recyclerview);
        main_menu.setMainMenuForAll(context, menu_recyclerview,-1);

        ivBack = (ImageView) findViewById(R.id.logo);
        tvSelection = (TextView) findViewById(R.id.ctv_add_recipients);
        tvSelection.setVisibility(View.VISIBLE);
        // Removes any drawables from the selector so it shows text only, coloured with the app
        // colour.
        tvSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSelection.setTextColor(getResources().getColor(R.color.app_color));
        tvTitle = (TextView) findViewById(R.id.main_toolbar_title2);
        tvSubTitle = (TextView) findViewById(R.id.main_toolbar_title2_bellow);
        tvSubTitle.setVisibility(View.VISIBLE);

        ivBack.setImageResource(R.drawable.back);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("Weekly Plan");
        tvSelection.setText("Classwise");
        tvSubTitle.setText("(Teacher wise)");

        // The first screen is the teacher list, which matches the "Classwise" label and the
        // "(Teacher wise)" subtitle set above.
        addFragment(new FragmentWTeacherList(), R.id.fl_weekly_plan_list);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text decides which fragment is shown. "Teacherwise" means the class-wise
                // list is on screen, so this branch goes back to the teacher list. The match
                // ignores case.
                if(tvSelection.getText().toString().equalsIgnoreCase("Teacherwise")) {
                    ivBack.setVisibility(View.GONE);
                    tvSelection.setText("Classwise");
                    tvSubTitle.setText("(Teacher wise)");
                    // A new fragment is made on each switch. Here the third argument is false,
                    // while AdapterTeacherList passes true when it opens the same class-wise
                    // fragment.
                    replaceFragment(new FragmentWTeacherList(), R.id.fl_weekly_plan_list, false);
                    return;
                }

                // The branch for any other label, including the starting "Classwise". It shows the
                // class-wise list with no user_id argument and flips the label.
                tvSubTitle.setText("(Class wise)");

                tvSelection.setText("Teacherwise");
                ivBack.setVisibility(View.GONE);
                replaceFragment(new FragmentWClassWiseList(), R.id.fl_weekly_plan_list, false);
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

}
