/*
 * Builds a two-option selection screen from a submenu stored as JSON in preferences under
 * reportCardSubMenu. initView parses that JSON with Gson into a Menu and gives the two compound
 * text views new top icons. It then labels and shows each view whose submodule id appears in the
 * menu. initListener wires the same two views to their target screens, so it relies on initView
 * having found them first.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.marksEntry.ActivityMarksEntry;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.google.gson.Gson;

public class ActivityReportCardSelection extends BaseActivity {

    Context context = this;
    Menu menu;
    TextView ctvOngoing;
    TextView ctvReportCard;

    @Override
    protected void initView() {

        String menuStr = PreferenceUtils.getString("reportCardSubMenu");
        Gson gson = new Gson();
        menu = gson.fromJson(menuStr, Menu.class);

        ctvOngoing = findViewById(R.id.ctv_class_att);
        ctvReportCard = findViewById(R.id.ctv_subject_att);

        ctvOngoing.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ongoing_assessment_marks,0, 0);
        ctvReportCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report_card,0, 0);

        // Submodule ids 10 and 11 map to the two views and any other id is skipped; a view whose
        // id is absent keeps the layout's own text and visibility.
        for (Menu.SubMenu subMenu : menu.getSubMenu()) {
            switch (subMenu.getS_MdlID()) {
                case 10: //Ongoing Assessment
                    ctvOngoing.setText(subMenu.getSubModule());
                    ctvOngoing.setVisibility(View.VISIBLE);
                    break;

                case 11: //Report Card

                    ctvReportCard.setText(subMenu.getSubModule());
                    ctvReportCard.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void initListener() {

        ctvOngoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ViewMarks extra is set to true; finish() then removes this screen so back
                // navigation skips it.
                startActivity(new Intent(context, ActivityMarksEntry.class).
                putExtra("ViewMarks",true));
                finish();
            }
        });

        ctvReportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TryActivity_ReportCard.class));
                finish();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        // The layout's ctv_class_att and ctv_subject_att views serve here as the ongoing
        // assessment and report card options.
        return R.layout.activity_mark_attendance_selection;
    }
}
