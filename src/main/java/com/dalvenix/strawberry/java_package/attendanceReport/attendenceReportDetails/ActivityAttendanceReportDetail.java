/*
 * Shows one student's attendance report. On create it requests the student's attendance for the
 * range held in startDateString and endDateString, if the network is available. When
 * APIAttendanceReport reports success, onSuccessStudentAtt reads the summary and daily list from
 * BaseActivityAttendanceReport's static fields. It fills the count labels, looks up today's entry
 * to show a P/A/L badge, and works out two-decimal percentages of total school days. It then sizes
 * the percentage circles by whether late tracking is enabled and finally builds the list adapter.
 * The failure callback does nothing, so the screen keeps whatever it already shows.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.askForSearch.utils.ScreenUtils;
import com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.AdapterAttendanceList;
import com.dalvenix.strawberry.java_package.attendanceReport.apiAttendanceReport.APIAttendanceReport;

import java.util.ArrayList;

public class ActivityAttendanceReportDetail extends BaseActivityAttendenceReportDetail {

    /*ANCHOR:Lifecycle*/
    @Override
    protected void implementOnCreate() {
        // The success handler compares entries against currentYear, currentMonth and currentDate,
        // so these must be set before the request goes out.
        currentDate();
        hitAPI();
    }

    @Override
    void setLayout() {
        setContentView(R.layout.activity_student_attendance_report);
    }


    @Override
    void setAdapter() {
        // The shared list is assigned straight from the response and can be null, so it is
        // replaced with an empty list before the adapter is made.
        if (BaseActivityAttendanceReport.modelAttendanceArrayList == null) {
            BaseActivityAttendanceReport.modelAttendanceArrayList = new ArrayList<>();
        }
        final AdapterAttendanceList adapterAttendanceList = new AdapterAttendanceList(this);
        rv_attendance_list.setAdapter(adapterAttendanceList);
    }

    @Override
    void setRecyclerView() {
        // Vertical orientation, not reversed.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_attendance_list.setLayoutManager(linearLayoutManager);
    }

    /*ANCHOR : onSuccess*/
    @Override
    public void onSuccessStudentAtt() {
        // Each value is turned into text by appending ""; every line here needs getAttSummary() to
        // be non-null.
        total_present_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalPrasent() + "");
        total_absent_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalAbsent() + "");
        total_leave_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLeave() + "");
        total_school_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() + "");
        schoolday.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getSchoolDays() + "");
        present_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getPrasent() + "");
        absent_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getAbsent() + "");
        leave_day.setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getLeave() + "");
        ((TextView)findViewById(R.id.tv_late_month_count)).setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLate() + "");

        // 99999 means no status is known yet. The list is searched only while statusAtt still
        // holds 99999, and the first entry whose date text equals "year-month-dayT00:00:00"
        // (ignoring case) supplies the status.
        if (BaseActivityAttendanceReport.modelAttendanceArrayList != null && statusAtt == 99999) {
            for (int i = 0; i < BaseActivityAttendanceReport.modelAttendanceArrayList.size(); i++) {
                if (BaseActivityAttendanceReport.modelAttendanceArrayList.get(i).getAttDate().equalsIgnoreCase(currentYear + "-" + currentMonth + "-" + currentDate + "T00:00:00")) {
                    statusAtt = BaseActivityAttendanceReport.modelAttendanceArrayList.get(i).getStatus();
                    break;
                }
            }
        }
        // Hides the badge row when no entry for today was found.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusAtt == 99999) {
                    ll_status.setVisibility(View.GONE);
                } else {
                    ll_status.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only statuses 1 (present), 2 (absent) and 3 (leave) change the badge; any other value,
        // including 99999, leaves its text and colours as they were.
        switch (statusAtt) {

            //present
            case 1:
                text_absent.setText("P");
                text_absent.setTextColor(getResources().getColor(R.color.app_color));
                text_absent_1.setText("Present Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.app_color));
                break;
            //absent
            case 2:
                text_absent.setText("A");
                text_absent.setTextColor(getResources().getColor(R.color.absent_red));
                text_absent_1.setText("Absent Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.absent_red));
                break;
            //leave
            case 3:
                text_absent.setText("L");
                text_absent.setTextColor(getResources().getColor(R.color.att_leave_color));
                text_absent_1.setText("On Leave Today");
                ll_status.setBackgroundColor(getResources().getColor(R.color.att_leave_color));
                break;
        }

        // The count is scaled by 100 before it becomes a double, so dividing by school days gives
        // a percentage directly.
        double absent = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalAbsent() * 100;
        double leave = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLeave() * 100;
        double present = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalPrasent() * 100;
        double late = BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLate() * 100;

        // Rounds to two decimals: 5 absent of 22 days gives 500/22 = 22.7272…, times 100 rounds to
        // 2273, divided by 100 gives "22.73%".
        per_present.setText((double) Math.round(present / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100) / 100 + "%");
        per_absent.setText((double) Math.round(absent / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100) / 100 + "%");
        per_leave.setText((double) Math.round(leave / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100) / 100 + "%");
        ((TextView)findViewById(R.id.tv_late_circle)).setText(((double) Math.round(late / BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalSchoolDays() * 100) / 100) + "%");

        ((TextView)findViewById(R.id.tv_late_count)).setText(BaseActivityAttendanceReport.modelMainStudentAtt.getAttSummary().getTotalLate() + "");

        // The late flag controls both the circle sizing and whether the late rows are shown.
        validateCircleUi(BaseActivityAttendanceReport.modelMainStudentAtt.isLateEnabled());
        validateLateUI(BaseActivityAttendanceReport.modelMainStudentAtt.isLateEnabled());

        // The layout manager and adapter are set only after the data arrives, and each successful
        // response builds a new adapter.
        setRecyclerView();
        setAdapter();
    }

    /**
     * Splits the screen width into 6 slots when late tracking is on and 4 when it is off. For
     * example, a 1080 px wide screen gives 180 px circles with late tracking and 270 px without,
     * with text size 16 or 20.
     */
    private void validateCircleUi(Boolean isLateEnabled) {
        int totalWeightage = isLateEnabled ? 6 : 4;
        int widthHeight = ScreenUtils.getScreenWidth(this)/totalWeightage;
        int textSize = isLateEnabled ? 16 : 20;
        // One LayoutParams object, taken from per_present, is set on all four circles, so they all
        // share that same instance.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.per_present).getLayoutParams();
        layoutParams.height = widthHeight;
        layoutParams.width = widthHeight;
        findViewById(R.id.per_present).setLayoutParams(layoutParams);
        findViewById(R.id.per_absent).setLayoutParams(layoutParams);
        findViewById(R.id.per_leave).setLayoutParams(layoutParams);
        findViewById(R.id.tv_late_circle).setLayoutParams(layoutParams);

        ((TextView)findViewById(R.id.per_present)).setTextSize(textSize);
        ((TextView)findViewById(R.id.per_absent)).setTextSize(textSize);
        ((TextView)findViewById(R.id.per_leave)).setTextSize(textSize);
        ((TextView)findViewById(R.id.tv_late_circle)).setTextSize(textSize);

        ((TextView)findViewById(R.id.text4)).setTextSize(textSize);
        ((TextView)findViewById(R.id.text5)).setTextSize(textSize);

        ((TextView)findViewById(R.id.tv_leave)).setTextSize(textSize);
        ((TextView)findViewById(R.id.tv_label_lt)).setTextSize(textSize);
    }

    @Override
    String setCalculatedPercentage(int schoolDays, int present) {
        // present*100.0/schoolDays is division in double, so the result keeps two decimals:
        // 2 of 3 → 66.666… → "66.67%". Zero school days throws no exception.
        double percentage_present = present * 100.0 / schoolDays;
        return (double) Math.round(percentage_present * 100) / 100 + "%";
    }

    /**
     * Nothing is shown on failure; labels, badge and list keep their earlier values.
     */
    @Override
    public void onFailureStudentAtt() {
    }

    /**
     * The three late-related containers are always shown or hidden together.
     */
    public void validateLateUI(boolean lateEnabled) {
        findViewById(R.id.ll_late).setVisibility(lateEnabled?View.VISIBLE:View.GONE);
        findViewById(R.id.ll_late_circle).setVisibility(lateEnabled?View.VISIBLE:View.GONE);
        findViewById(R.id.rl_late_count).setVisibility(lateEnabled?View.VISIBLE:View.GONE);
        if (lateEnabled){
            bindLateValue();
        }
    }

    public void bindLateValue(){
    }

    /*ANCHOR : hitAPI*/
    @Override
    public void hitAPI() {
        // When offline, only a snackbar is shown, no request is made, and the success handler
        // never runs.
        if (Connection.isNetworkAvailable()) {
            new APIAttendanceReport().getStudentAtt(this, userID,startDateString,endDateString);
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }
}
