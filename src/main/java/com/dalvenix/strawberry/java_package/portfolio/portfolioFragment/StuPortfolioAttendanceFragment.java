/*
 * Shows a student's attendance for one academic year: percentage labels, totals, a pie chart and a
 * month-by-month list. bindDataWithUi reads the attendance detail, the year list and the student
 * from the fragment arguments, shows the current year on the label, and passes the detail to
 * bindData. bindData fills the labels and the chart, and shows or hides the chart-and-list section
 * depending on whether monthly entries exist. Picking a year in the popup requests that year's
 * attendance through Retrofit; a reply with errorCode 0 is passed through the same bindData. yrId,
 * sessionArrayList and studentDtl are shared by the binding, the popup and the request.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.attendance.TryAttendanceTest2;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.AdapterSelectYearAttendance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuPortfolioAttendanceAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioAttendanceDTL;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.SummaryAttendance;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.listener.IItemListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuPortfolioAttendanceFragment extends BaseFragment {

    private View mView;
    private TextView tvPresentDay, tvAbsentDay, tvLeaveDay, tvLateDay, tvTotalWorking, tvTotalPresent,
            tvTotalAbsent, tvTotalLeave, tvTotalLate, tvLblLate, tvNoData;
    private PieChart pieChart;
    private LinearLayout llLate, llPieChart, llHeading, llTotal;
    private RecyclerView rvAttendanceDetail;
    private CustomTextView ctvSelectYear;
    /**
     * Starts empty but is replaced by the argument list, which can be null. That is why the click
     * listener checks for null as well as size.
     */
    private ArrayList<SessionDataModel> sessionArrayList = new ArrayList<>();
    /**
     * Stays -1 until a current year is found or a year is picked.
     */
    private int yrId = -1;
    private Students studentDtl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_stu_portfolio_attendance, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {

        tvPresentDay = mView.findViewById(R.id.tvPresentDay);
        tvAbsentDay = mView.findViewById(R.id.tvAbsentDay);
        tvLeaveDay = mView.findViewById(R.id.tvLeaveDay);
        tvLateDay = mView.findViewById(R.id.tvLateDay);
        pieChart = mView.findViewById(R.id.pieChartView);
        llLate = mView.findViewById(R.id.llLate);
        llPieChart = mView.findViewById(R.id.llPieChart);
        llHeading = mView.findViewById(R.id.llHeading);
        llTotal = mView.findViewById(R.id.llTotal);
        rvAttendanceDetail = mView.findViewById(R.id.rvAttendanceDetail);
        tvTotalWorking = mView.findViewById(R.id.tvTotalWorking);
        tvTotalPresent = mView.findViewById(R.id.tvTotalPresent);
        tvTotalAbsent = mView.findViewById(R.id.tvTotalAbsent);
        tvTotalLeave = mView.findViewById(R.id.tvTotalLeave);
        tvTotalLate = mView.findViewById(R.id.tvTotalLate);
        ctvSelectYear = mView.findViewById(R.id.ctvSelectYear);
        tvLblLate = mView.findViewById(R.id.tvLblLate);
        tvNoData = mView.findViewById(R.id.tvNoData);
    }

    @Override
    protected void initListener() {

        //--------------------------------------------------------------------------------------------------- On Select year Click listener
        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sessionArrayList != null && sessionArrayList.size()>0) {
                    getYearListPopUp();
                }
            }
        });

    }

    @Override
    protected void bindDataWithUi() {
        //----------------------------------------------------------------------------------------------- Fragment Data bind
        if (getArguments() != null) {
            // The detail may be absent. bindData then leaves every view untouched.
            PortfolioAttendanceDTL dtl = getArguments().getParcelable("StuAtt");
            sessionArrayList = getArguments().getParcelableArrayList("AcademicYear");
            studentDtl = getArguments().getParcelable("StuInfo");
            //------------------------------------------------------------Get select List current year index
            if (sessionArrayList != null) {
                // If more than one year is flagged current, the last one sets both yrId and the
                // label.
                for (int a = 0; a < sessionArrayList.size(); a++) {
                    if (sessionArrayList.get(a).isCur()) {
                        yrId = sessionArrayList.get(a).getYrID();
                        ctvSelectYear.setText(sessionArrayList.get(a).getSession());
                    }
                }
            }
            // bindData runs here only when arguments exist. Later it runs again from the year
            // request.
            bindData(dtl);
        }
    }

    /**
     * Used for both the first bind and each year's reply. The late cells are only ever made
     * visible here, so a later detail with late disabled leaves them as a previous bind set them.
     */
    private void bindData(final PortfolioAttendanceDTL dtl) {

        if (dtl != null) {
            //-------------------------------------------------------------------------------------------------If late is enabled, then show late cell
            if (dtl.isLateEnabled()) {

                tvTotalLate.setVisibility(View.VISIBLE);
                tvLblLate.setVisibility(View.VISIBLE);
                llLate.setVisibility(View.VISIBLE);
            }
            //--------------------------------------------------------------------------------------------Pie Label
            tvPresentDay.setText("(" + setCalculatedPercentage(dtl.getPresent(), dtl.getWorking()) + ")");
            tvAbsentDay.setText("(" + setCalculatedPercentage(dtl.getAbsent(), dtl.getWorking()) + ")");
            tvLeaveDay.setText("(" + setCalculatedPercentage(dtl.getLeave(), dtl.getWorking()) + ")");
            // The late percentage is filled even when late tracking is off. Whether it shows
            // depends only on the visibility set above.
            tvLateDay.setText("(" + setCalculatedPercentage(dtl.getLate(), dtl.getWorking()) + ")");
            //-------------------------------------------------------------------------------Total
            tvTotalWorking.setText("" + dtl.getWorking());
            tvTotalPresent.setText("" + dtl.getPresent());
            tvTotalAbsent.setText("" + dtl.getAbsent());
            tvTotalLeave.setText("" + dtl.getLeave());
            tvTotalLate.setText("" + dtl.getLate());
            ArrayList<SummaryAttendance> summaryAttendance = dtl.getSummaryAttendance();
            // The chart, heading, totals and list show only when there is at least one monthly
            // entry. Otherwise a single no-data message replaces them all.
            if (summaryAttendance != null && summaryAttendance.size() > 0) {
                llPieChart.setVisibility(View.VISIBLE);
                llHeading.setVisibility(View.VISIBLE);
                llTotal.setVisibility(View.VISIBLE);
                rvAttendanceDetail.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                // An empty list is used so the adapter below still gets a non-null list when there
                // is no data.
                summaryAttendance = new ArrayList<>();
                llPieChart.setVisibility(View.GONE);
                llHeading.setVisibility(View.GONE);
                llTotal.setVisibility(View.GONE);
                rvAttendanceDetail.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
            // Nested scrolling is turned off so the list scrolls together with its parent.
            rvAttendanceDetail.setNestedScrollingEnabled(false);
            rvAttendanceDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new adapter is attached on every bind, so a year change replaces the rows
            // entirely.
            rvAttendanceDetail.setAdapter(new StuPortfolioAttendanceAdapter(getContext(), summaryAttendance, dtl.isLateEnabled(), new IItemListener<SummaryAttendance>() {
                @Override
                public void onItemClick(SummaryAttendance object, int pos) {
                    try{
                        // Stores the index of the session_month_list entry that matches the tapped
                        // month under the "default" preference. If several entries match, the last
                        // index is kept; if none match, the preference is not changed.
                        for(int a= 0; a<MainActivity.session_month_list.size(); a++){
                            if(MainActivity.session_month_list.get(a)==object.getMonthID()){
                                PreferenceUtils.setInt("default",a,getActivity());
                            }
                        }
                        // Opens the monthly attendance screen for this student, passing the month
                        // id and year of the tapped row.
                        startActivity(new Intent(getContext(), TryAttendanceTest2.class)
                                .putExtra("id",studentDtl.getUserID())
                                .putExtra("isFromStaff",true)
                                .putExtra("MonthId",object.getMonthID())
                                .putExtra("Year",object.getYear()));
                    }catch (Exception e){
                        // Any exception thrown while looking up the month or starting the screen
                        // ends up as the generic server error toast.
                        Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }));
            //------------------------------------------------------------------------------------------Pie Chart
            setPieData(dtl);
        }
    }



    //--------------------------------------------------------------------------------------------------- Calculates Percentage of the Cell
    private String setCalculatedPercentage(int present, int total) {
        // Rounds to two decimals by scaling by 100, rounding, then dividing. For 1 of 3: 33.333…
        // becomes 3333.33, rounds to 3333, and gives "33.33%". A zero total with zero present
        // gives NaN, which Math.round turns into 0, so the label shows "0.0%".
        return (double) (Math.round(((double) present * 100) / total * 100)) / 100 + "%";
    }

    //--------------------------------------------------------------------------------------------------- Bind Data to Pie Graph

    private void setPieData(PortfolioAttendanceDTL dtl) {
        pieChart = mView.findViewById(R.id.pieChartView);
        // Percent mode makes slices proportional to their share of the sum of the entries, not to
        // the working-day count.
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawMarkerViews(false);
        ArrayList<PieEntry> dataEntries = new ArrayList<>();
        // The entries go in the order present, absent, leave, late. The color lists below must
        // keep the same order and the same count.
        dataEntries.add(new PieEntry(dtl.getPresent(), 0));
        dataEntries.add(new PieEntry(dtl.getAbsent(), 1));
        dataEntries.add(new PieEntry(dtl.getLeave(), 2));
        if (dtl.isLateEnabled()) {
            dataEntries.add(new PieEntry(dtl.getLate(), 3));
        }
        // The dataset label is empty because the legend is turned off below.
        PieDataSet dataSet = new PieDataSet(dataEntries, "");
        dataSet.setSliceSpace(2);
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("");
        labels.add("");
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        //------------------------------------------------------------------------------------------Pie Colours
        if (dtl.isLateEnabled()) {
            dataSet.setColors(getResources().getColor(R.color.disabled)
                    , getResources().getColor(R.color.absent_red)
                    , getResources().getColor(R.color.att_leave_color)
                    , getResources().getColor(R.color.att_late_color));
        } else {
            dataSet.setColors(getResources().getColor(R.color.disabled)
                    , getResources().getColor(R.color.absent_red)
                    , getResources().getColor(R.color.att_leave_color));
        }
        data.setValueTextSize(12);
        // Values are not drawn on the slices; the percentages appear in the text labels bound
        // earlier.
        data.setDrawValues(false);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.animateXY(1400, 1400);
        // Example: 182 working days gives "182\nTotal working\ndays" as the center text.
        String pieCenterText = dtl.getWorking() + "\nTotal working\ndays";
        String smallText = "" + dtl.getWorking();
        SpannableString cs = new SpannableString(pieCenterText);
        //---------------------------------------------------------------------Enlarge the working days count
        cs.setSpan(new RelativeSizeSpan(2f), 0, smallText.length(), 0);
        //--------------------------------------------------------------------Color
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)), 0, 3, 0);
        pieChart.setCenterText(cs);
        pieChart.setCenterTextSize(16);
        pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
        pieChart.setCenterTextTypeface(Constant.BOLD);
        // A 70 percent hole leaves room for the center text inside the ring.
        pieChart.setHoleRadius(70f);
        // Passing null removes the chart's default description text.
        pieChart.setDescription(null);
    }

    //--------------------------------------------------------------------------------------------------- Year List PopUp
    private void getYearListPopUp() {
        final Dialog openDialog = new Dialog(getContext());
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (openDialog.getWindow() != null)
            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        openDialog.setContentView(R.layout.custom_popup_select_year);
        TextView heading = (TextView) openDialog.findViewById(R.id.tv_heading);
        heading.setText("Select Year");
        RecyclerView rv_classes = (RecyclerView) openDialog.findViewById(R.id.rv_class);
        TextView tv_cancel = (TextView) openDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) openDialog.findViewById(R.id.tv_ok);
        rv_classes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the year list, the current yrId and the callback below.
        AdapterSelectYearAttendance adapter = new AdapterSelectYearAttendance(getContext(), sessionArrayList, yrId, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel model, int pos) {
                // yrId is updated before the request so the next popup is built with the new year.
                yrId = model.getYrID();
                //----------------------------------------------------------------------------------------------hit Stu portfolio Attendance
                hitStuPortfolioAttendanceYrID(model.getYrID());
                // The label changes as soon as the request is sent, before any reply arrives.
                ctvSelectYear.setText(model.getSession());
                openDialog.dismiss();
            }
        });
        rv_classes.setAdapter(adapter);
        openDialog.show();
    }

    //--------------------------------------------------------------------------------------------------- Call Web Service for Select Year student Attendance Portfolio
    private void hitStuPortfolioAttendanceYrID(int yrId) {
        // The loading dialog stays up until one of the two callbacks below hides it.
        showLoadingDialog();
        // The query carries the app's school code, the key, the student's user id and the chosen
        // year id.
        String url = "https://api.school-portal.example/api/Academic/AttendanceYrID?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID="+ studentDtl.getUserID()+"&YrID="+yrId;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<PortfolioApiResponse> loggedInCall = apiService.getStuPortfolioAttendanceYrID(url);
        loggedInCall.enqueue(new Callback<PortfolioApiResponse>() {
            @Override
            public void onResponse(Call<PortfolioApiResponse> call, Response<PortfolioApiResponse> response) {
                hideLoadingDialog();
                // The dialog is hidden first. The method then returns if the fragment is no longer
                // attached, so no toast or bind runs against a missing activity.
                if (getActivity() == null) return;
                if (response.body() != null) {
                    // Data is rebound only for errorCode 0. A non-zero code or a failed call
                    // leaves the previous data on screen and says why.
                    if (response.body().getErrorCode() == 0) {
                        //-------------------------------------------------------------------------------------------- Bind Data to UI
                        bindData(response.body().getAttDTL());
                    } else {
                        // The server's message is shown as given. Adding it to "" prints "null"
                        // when the message is absent.
                        Toast.makeText(getContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PortfolioApiResponse> call, Throwable t) {
                hideLoadingDialog();
                if (getActivity() == null) return;
                // Network or parse failures show the generic error; the previous year's figures
                // stay on screen.
                Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
