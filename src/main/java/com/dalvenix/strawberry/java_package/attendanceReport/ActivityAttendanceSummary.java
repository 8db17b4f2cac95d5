/*
 * Shows one day's attendance summary: counts and percentages for present, absent, leave and, if
 * enabled, late, a pie chart of the split, and a two-column grid of class summaries.
 * bindDataWithUi sets today's date and calls hitAttSummaryApi. On success that call fills the
 * counts, the chart and the adapter, and picking a new date repeats it. Tapping a class opens
 * ActivityAttendanceReport with the full class list, the tapped position and the current date.
 * School and user details are parsed from preference JSON in initView, which must run before any
 * API call uses them.
 */
package com.dalvenix.strawberry.java_package.attendanceReport;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.AdapterAttClassSummary;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttSummary;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAttendanceSummary extends BaseActivity {

    private ImageView ivBack;
    private TextView tvSubTitle, tvDate;
    private TextView tvPresentCount, tvAbsentCount, tvLeaveCount, tvLateCount;
    private TextView tvLeavePer, tvLatePer, tvPresentPer, tvAbsentPer;
    private LinearLayout llLate;
    private TextView tvTitle;
    private RecyclerView rvClassDtl;

    private AdapterAttClassSummary adapterAttClassSummary;
    private PieChart pieChart;

    /**
     * Date sent to the API, as year-month-day with unpadded numbers when built from the calendar;
     * after a pick it holds the picker's string as given.
     */
    private String mDate;
    private BoardLogo activeUserDetails;
    private Root schoolInfo;
    /**
     * Start of the active session in epoch milliseconds, used as the earliest date the picker
     * allows; it stays 0 until initView sets it.
     */
    private long mSessionStart = 0;

    @Override
    protected void initView() {

        ivBack = (ImageView) findViewById(R.id.logo);
        tvTitle = (TextView) findViewById(R.id.main_toolbar_title2);
        tvSubTitle = (TextView) findViewById(R.id.main_toolbar_title2_bellow);

        tvDate = (TextView) findViewById(R.id.tvDate);
        llLate = (LinearLayout) findViewById(R.id.llLate);

        tvPresentCount = (TextView) findViewById(R.id.tvPresentCount);
        tvAbsentCount = (TextView) findViewById(R.id.tvAbsentCount);
        tvLeaveCount = (TextView) findViewById(R.id.tvLeaveCount);
        tvLateCount = (TextView) findViewById(R.id.tvLateCount);

        tvPresentPer = (TextView) findViewById(R.id.tvPresentPer);
        tvAbsentPer = (TextView) findViewById(R.id.tvAbsentPer);
        tvLatePer = (TextView) findViewById(R.id.tvLatePer);
        tvLeavePer = (TextView) findViewById(R.id.tvLeavePer);

        rvClassDtl = (RecyclerView) findViewById(R.id.rvClassDtl);

        // Both objects are parsed once here; every later API call reads the school code and user
        // ID from them.
        String schoolJSON = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolJSON, Root.class);

        String loginJSON = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(loginJSON, BoardLogo.class);

        // The session start string is first reformatted by Constant.formateDt and then turned into
        // milliseconds.
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
    }

    @Override
    protected void initListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on the current mDate and only allows dates from the session
                // start up to now.
                new ECareDataPicker(ActivityAttendanceSummary.this, false, mDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String selectedDate, boolean isChanged) {

                        mDate = selectedDate;
                        tvDate.setText(Constant.parseDate(mDate));
                        // Every pick refetches at once; the counts and grid change only when the
                        // response arrives.
                        hitAttSummaryApi(mDate);
                    }
                }).setDateValidation(mSessionStart, System.currentTimeMillis());
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

        // Footer tab index 6 is used when the launching intent carries no index.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));

        ivBack.setImageResource(R.drawable.back);

        tvTitle.setText("Attendance");
        tvSubTitle.setText("(Class List)");
        tvSubTitle.setVisibility(View.VISIBLE);


        Calendar mCal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month number.
        mDate = mCal.get(Calendar.YEAR) + "-" + (mCal.get(Calendar.MONTH) + 1) + "-" + mCal.get(Calendar.DATE);
        tvDate.setText(Constant.dateToShow(mCal.get(Calendar.DATE), mCal.get(Calendar.MONTH) + 1, mCal.get(Calendar.YEAR)));


        // Starts empty; hitAttSummaryApi replaces the data when the summary loads.
        adapterAttClassSummary = new AdapterAttClassSummary(this, new ArrayList<Classes>(), new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes classes, int position) {

                // Passes the adapter's current list, so the report screen's spinner shows the same
                // classes in the same order as the grid.
                startActivity(new Intent(ActivityAttendanceSummary.this, ActivityAttendanceReport.class)
                        .putParcelableArrayListExtra("classList", adapterAttClassSummary.getData())
                        .putExtra("position", position)
                        .putExtra("date", mDate));
            }
        });



        rvClassDtl.setLayoutManager(new GridLayoutManager(this, 2));
        rvClassDtl.setAdapter(adapterAttClassSummary);

        hitAttSummaryApi(mDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_summary;
    }

    /**
     * Builds the chart from the counts; when late is enabled, late students are split out of
     * present into a fourth slice.
     */
    private void ShowPieChart(boolean isLateEnabled, int present, int absent, int leave, int late) {

        pieChart = (PieChart) findViewById(R.id.pieChartView);
        pieChart.setUsePercentValues(true);
        // The second call overrides the first, so the slices use the raw counts rather than
        // percentages.
        pieChart.setUsePercentValues(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawMarkerViews(false);

        ArrayList<PieEntry> values = new ArrayList<>();

        if (!isLateEnabled) {

            // Entry order must match the colour order set below: present, absent, leave, then
            // late.
            values.add(new PieEntry(present, 0));
            values.add(new PieEntry(absent, 1));
            values.add(new PieEntry(leave, 2));

        } else {

            // late students are counted in present, so show them as a separate slice
            values.add(new PieEntry(present - late, 0));
            values.add(new PieEntry(absent, 1));
            values.add(new PieEntry(leave, 2));
            values.add(new PieEntry(late, 3));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSliceSpace(2f);
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("");
        labels.add("");
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        if (!isLateEnabled) {

            // Colours are set after setData; this works because the dataset object is shared with
            // the chart data.
            dataSet.setColors(getResources().getColor(R.color.disabled),
                    getResources().getColor(R.color.absent_red),
                    getResources().getColor(R.color.att_leave_color));
        } else {

            dataSet.setColors(getResources().getColor(R.color.disabled),
                    getResources().getColor(R.color.absent_red),
                    getResources().getColor(R.color.att_leave_color), getResources().getColor(R.color.att_late_color));
        }
        data.setValueTextSize(13f);
        // Slice values and the legend are hidden; the numbers are shown in the count and
        // percentage TextViews instead.
        data.setDrawValues(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.animateXY(1400, 1400);

        // Late is left out because it is already inside present; present 30, absent 6, leave 4
        // gives 40 in the centre.
        int totalStudents = present + absent + leave;

        String txt = totalStudents + "\nStudent(s)";

        String totalStds = totalStudents + "";

        SpannableString s = new SpannableString(txt);
        // Only the digits of the total are enlarged, so the span end is the length of the number
        // string, e.g. 2 for 40.
        s.setSpan(new RelativeSizeSpan(2f), 0, totalStds.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)), 0, 3, 0);

        pieChart.setCenterText(s);
        pieChart.setCenterTextSize(16f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
        pieChart.setCenterTextTypeface(Constant.BOLD);
        // The hole takes 70 percent of the radius, which leaves room for the two-line centre text.
        pieChart.setHoleRadius(70f);
        pieChart.setDescription(null);
    }

    /**
     * The parameter hides the field; both callers pass the field's current value.
     */
    private void hitAttSummaryApi(final String mDate) {

        // The dialog is hidden in both callbacks, whether the call succeeds, fails or returns an
        // error.
        showLoadingDialog();

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        // The full URL with its query is built by string concatenation, and the date is inserted
        // exactly as held.
        apiService.getAttendanceSummary("https://school-portal.example/api/Academic/AttendanceSummury?SchCode=" + schoolInfo.getSchoolCode() + "&AttDate=" + mDate + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID()).enqueue(new Callback<ModelAttSummary>() {
            @Override
            public void onResponse(Call<ModelAttSummary> call, Response<ModelAttSummary> response) {

                hideLoadingDialog();

                // Error code 0 marks success; a missing body or any other code only shows the
                // server error toast and leaves the old data on screen.
                if (response.body() != null && response.body().getErrorCode() == 0) {

                    // Uses a double so the percentages below are not cut by integer division. With
                    // present 30, absent 6, leave 4 the total is 40: present is 30*100/40 = 75.0,
                    // scaled by 100, rounded, then divided by 100.0, giving "75.0%". Late 3 gives
                    // "7.5%". If the total is 0, each division gives NaN and Math.round returns 0,
                    // so every row shows "0.0%".
                    double total = response.body().getTotalPresent() + response.body().getTotalAbsent() + response.body().getTotalLeave();

                    // The late row is only hidden; its count and percentage are still set below.
                    if (response.body().isLateEnabled()) {
                        llLate.setVisibility(View.VISIBLE);
                    } else {
                        llLate.setVisibility(View.GONE);
                    }

                    ShowPieChart(response.body().isLateEnabled(),
                            response.body().getTotalPresent(), response.body().getTotalAbsent(), response.body().getTotalLeave(), response.body().getTotalLate());

                    tvPresentCount.setText(response.body().getTotalPresent() + "");
                    tvAbsentCount.setText(response.body().getTotalAbsent() + "");
                    tvLeaveCount.setText(response.body().getTotalLeave() + "");
                    tvLateCount.setText(response.body().getTotalLate() + "");

                    // percentages rounded to two decimals
                    tvPresentPer.setText((Math.round((double) response.body().getTotalPresent() * 100 / total * 100) / 100.0) + "%");

                    tvAbsentPer.setText((Math.round((double) response.body().getTotalAbsent() * 100 / total * 100) / 100.0) + "%");

                    tvLeavePer.setText((Math.round((double) response.body().getTotalLeave() * 100 / total * 100) / 100.0) + "%");

                    tvLatePer.setText((Math.round((double) response.body().getTotalLate() * 100 / total * 100) / 100.0) + "%");

                    // A null or empty class list becomes an empty list, which clears the grid from
                    // a previous date.
                    if (response.body().getClassSummary() != null && response.body().getClassSummary().size() > 0) {

                        adapterAttClassSummary.setData(response.body().getClassSummary(), response.body().isLateEnabled());
                    } else {
                        adapterAttClassSummary.setData(new ArrayList<Classes>(), response.body().isLateEnabled());
                    }


                } else {
                    Toast.makeText(ActivityAttendanceSummary.this, Constant.server_error, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ModelAttSummary> call, Throwable t) {

                hideLoadingDialog();
                // Network or parsing failure; like a server error, it keeps whatever was shown
                // before.
                Toast.makeText(ActivityAttendanceSummary.this, Constant.server_error, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
