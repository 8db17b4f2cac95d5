/*
 * Loads one student's academic results for a chosen year from a web API and shows them four ways:
 * a row of term headings, a marks table, a grade table, and a grouped bar chart of each subject's
 * highest, average and lowest mark. Picking a year in the popup stores its id and starts the
 * request. On a successful reply, BindData fills the lists and, when there are marks, setGroupData
 * rebuilds the chart. The chart's entry lists and label list are fields reused across requests;
 * they are cleared and refilled on every chart build, and the axis formatter reads the labels only
 * when drawing.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.portfolio.StuPortfolioExamWiseActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.AdapterSelectYearAttendance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuTermHeadingAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuTermWiseAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.AcademicPerformance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.ValueObject;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.listener.IItemListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAcademicPerformanceFragment extends BaseFragment {
    private View mView;
    private CustomTextView ctvSelectYear;
    private RecyclerView rvTermDetail, rvGradeTermDetail, rvTerm;
    private Students studentDtl;
    private StuTermWiseAdapter stuTermWiseAdapter, stuTermWiseGradeAdapter;
    private ArrayList<SessionDataModel> sessionArrayList;
    /**
     * Stays -1 until a year is picked in the popup; the same id goes into the request and into the
     * extras for the exam-wise screen.
     */
    private int yrId = -1;
    private LinearLayout llHeading;
    private BarChart barChart;
    private TextView tvHeading;
    /**
     * These hold the max, average and min bars in that order; index i in each list is the i-th
     * subject and matches index i in xAxisLabel.
     */
    private ArrayList<BarEntry> barEntriesG1 = new ArrayList<>();
    private ArrayList<BarEntry> barEntriesG2 = new ArrayList<>();
    private ArrayList<BarEntry> barEntriesG3 = new ArrayList<>();
    private ArrayList<String> xAxisLabel = new ArrayList<>();
    private AcademicPerformance academicPerformance;
    /**
     * Holds one entry per subject and is rebuilt from scratch by setGroupData.
     */
    private ArrayList<GraphData> graphDataArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stu_academic_performance, container, false);
        init();
        return mView;
    }


    @Override
    protected void initView() {
        ctvSelectYear = mView.findViewById(R.id.ctvSelectYear);
        rvTermDetail = mView.findViewById(R.id.rvTermDetail);
        rvGradeTermDetail = mView.findViewById(R.id.rvGradeTermDetail);
        rvTerm = mView.findViewById(R.id.rvTerm);
        llHeading = mView.findViewById(R.id.llHeading);
        barChart = mView.findViewById(R.id.barChartView);
        tvHeading = mView.findViewById(R.id.tvHeading);

        // Both tables take no part in nested scrolling, so they move with their parent instead of
        // scrolling on their own.
        rvTermDetail.setNestedScrollingEnabled(false);
        rvGradeTermDetail.setNestedScrollingEnabled(false);
        rvTerm.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Two instances of the same adapter are used, marks mode for the first table and grade
        // mode for the second. Both start empty so the screen can be drawn before any data
        // arrives.
        stuTermWiseAdapter = new StuTermWiseAdapter(getContext(), true, new ArrayList<ValueObject>());
        stuTermWiseGradeAdapter = new StuTermWiseAdapter(getContext(), false, new ArrayList<ValueObject>());
        rvTermDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTermDetail.setAdapter(stuTermWiseAdapter);

        rvGradeTermDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGradeTermDetail.setAdapter(stuTermWiseGradeAdapter);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Needs at least one subject, and a non-empty marks list for each subject, because
     * Collections.max and min throw on an empty list. BindData only calls this when the subject
     * list is non-empty.
     */
    private void setGroupData(AcademicPerformance academicPerformance) {
        barEntriesG1.clear();
        barEntriesG2.clear();
        barEntriesG3.clear();
        graphDataArrayList.clear();
        xAxisLabel.clear();
        // Sums the maximum marks of every term; the result is stored on each GraphData but is not
        // plotted.
        double totalMarks = 0.0;
        for (int k = 0; k < academicPerformance.getTermList().size(); k++) {
            totalMarks = totalMarks + academicPerformance.getTermList().get(k).getTotalMarks();
        }

        for (int i = 0; i < academicPerformance.getTermWiseMarks().size(); i++) {
            ArrayList<Double> arrayListMarksData = new ArrayList<>();
            for (int j = 0; j < academicPerformance.getTermWiseMarks().get(i).getTermMarksList().size(); j++) {
                // A blank value counts as 0, and any other value must parse as a number or
                // Double.parseDouble throws. For the values "45", "" and "30", the list becomes
                // 45, 0 and 30.
                double marks = TextUtils.isEmpty(academicPerformance.getTermWiseMarks().get(i).getTermMarksList().get(j).getValue()) ? 0 : Double.parseDouble(academicPerformance.getTermWiseMarks().get(i).getTermMarksList().get(j).getValue());
                arrayListMarksData.add(marks);
            }

            double sum = 0.0;
            for (double a : arrayListMarksData) {
                sum += a;
            }

            GraphData graphData = new GraphData();
            graphData.setMaxMark(Collections.max(arrayListMarksData));
            graphData.setMinMark(Collections.min(arrayListMarksData));
            graphData.setTotalMarks(totalMarks);
            // The sum is divided by the number of terms, not the number of values. For 45, 0 and
            // 30 over three terms this gives 75 / 3 = 25, with a max of 45 and a min of 0, so a
            // blank mark pulls the average down.
            graphData.setAvgMarks(sum / academicPerformance.getTermList().size());
            graphData.setSub(academicPerformance.getTermWiseMarks().get(i).getSubject());
            graphDataArrayList.add(graphData);
        }

        // The x position i is the subject's index, which the label formatter below turns back into
        // the subject's name.
        for (int i = 0; i < graphDataArrayList.size(); i++) {
            barEntriesG1.add(new BarEntry(i, (float) graphDataArrayList.get(i).maxMark));
            barEntriesG2.add(new BarEntry(i, (float) graphDataArrayList.get(i).avgMarks));
            barEntriesG3.add(new BarEntry(i, (float) graphDataArrayList.get(i).minMark));
            xAxisLabel.add(graphDataArrayList.get(i).sub);
        }

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        // Centered labels sit in the middle of each group of three bars once groupBars has moved
        // the bars into place.
        xAxis.setCenterAxisLabels(true);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside 0 to size-1 fall beyond the groups and get no label; an in-range
                // value such as 1.5 is cast to index 1.
                if (value >= 0 && value < xAxisLabel.size()) {
                    return xAxisLabel.get((int) value);
                } else {
                    return "";
                }
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        int groupCount = academicPerformance.getTermWiseMarks().size();
        ArrayList xVals = new ArrayList();
        ArrayList yVals1 = new ArrayList();
        // Once the chart holds data, the three sets are fetched by index 0, 1 and 2 and their
        // values are replaced in place, keeping their labels and colors. This depends on the first
        // build having added exactly those three sets in the order max, avg, min.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            BarDataSet set3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            set1.setValues(barEntriesG1);
            set2.setValues(barEntriesG2);
            set3.setValues(barEntriesG3);

            // Both the data object and the chart are told of the change, so bounds and axes are
            // recomputed before the next draw.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(barEntriesG1, "Max Marks");
            set1.setColor(getResources().getColor(R.color.green));
            BarDataSet set2 = new BarDataSet(barEntriesG2, "Avg Marks");
            set2.setColor(getResources().getColor(R.color.pending_color));
            BarDataSet set3 = new BarDataSet(barEntriesG3, "Min Marks");
            set3.setColor(getResources().getColor(R.color.absent_red));
            // LargeValueFormatter writes large bar values in short form, and highlighting is off
            // so tapped bars are not highlighted.
            BarData data = new BarData(set1, set2, set3);
            data.setValueFormatter(new LargeValueFormatter());
            data.setHighlightEnabled(false);
            barChart.setData(data);
        }
        // With a bar width of 0.2, each group takes 3 × (0.2 + 0.03) + 0.31 = 1.0 x units. Group i
        // therefore spans i to i + 1, and its center lines up with the formatter's index.
        float barSpace = 0.03f;
        float groupSpace = 0.31f;
        barChart.getBarData().setBarWidth(0.2f);
        barChart.getXAxis().setAxisMinimum(0);
        rightAxis.setStartAtZero(false);
        // With five subjects, the x axis runs from 0 to 5, exactly the width of all the groups.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        // groupBars uses the bar width set above to place each set's bar inside its group,
        // starting at x = 0; invalidate then redraws the chart.
        barChart.groupBars(0, groupSpace, barSpace);
        barChart.invalidate();


    }

    /**
     * Shows the year list in a dialog. Picking a year stores its id, starts the request for that
     * year, puts the session name on the year field, and closes the dialog.
     */
    private void getYearListPopUp() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView tvHeader = (TextView) dialog.findViewById(R.id.tv_heading);

        tvHeader.setText("Select Year");
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);


        rvClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The current yrId is passed in along with the session list.
        AdapterSelectYearAttendance adapterSelectClass = new AdapterSelectYearAttendance(getContext(), sessionArrayList, yrId, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel object, int position) {
                yrId = object.getYrID();
                hitStuPortfolioAcademicPerformance(yrId);
                ctvSelectYear.setText(object.getSession());
                dialog.dismiss();
            }
        });
        rvClass.setAdapter(adapterSelectClass);

        dialog.show();
    }

    /**
     * Each section is shown or hidden depending on whether its list is null or empty, so data from
     * an earlier year does not linger next to a reply that lacks it.
     */
    private void BindData(AcademicPerformance academicPerformance) {
        if (academicPerformance.getTermList() != null && academicPerformance.getTermList().size() > 0) {
            tvHeading.setVisibility(View.VISIBLE);
            llHeading.setVisibility(View.VISIBLE);
            // A fresh heading adapter is set on every bind. Tapping a term opens the exam-wise
            // screen with the student, that term, and the year id current at the moment of the
            // tap.
            rvTerm.setAdapter(new StuTermHeadingAdapter(getContext(), true, academicPerformance.getTermList(), new IItemListener<ValueObject>() {
                @Override
                public void onItemClick(ValueObject object, int position) {
                    startActivity(new Intent(getContext(), StuPortfolioExamWiseActivity.class)
                            .putExtra("StuInfo", studentDtl)
                            .putExtra("TermDtl", object)
                            .putExtra("yrID", yrId));
                }
            }));
        } else {
            tvHeading.setVisibility(View.GONE);
            llHeading.setVisibility(View.GONE);
            // The empty list and null listener leave no cells to tap.
            rvTerm.setAdapter(new StuTermHeadingAdapter(getContext(), true, new ArrayList<ValueObject>(), null));
        }

        // The chart is built only when there is at least one subject, which keeps setGroupData's
        // precondition. Otherwise the chart is hidden but keeps whatever it last drew.
        if (academicPerformance.getTermWiseMarks() != null && academicPerformance.getTermWiseMarks().size() > 0) {
            stuTermWiseAdapter.SetData(true, academicPerformance.getTermWiseMarks());
            barChart.setVisibility(View.VISIBLE);
            setGroupData(academicPerformance);
        } else {
            barChart.setVisibility(View.GONE);
            stuTermWiseAdapter.SetData(true, new ArrayList<ValueObject>());
        }
        // A null grade list is replaced by an empty one, because the adapter counts its rows by
        // the list's size.
        stuTermWiseGradeAdapter.SetData(false, academicPerformance.getTermWiseGrade() != null ? academicPerformance.getTermWiseGrade() : new ArrayList<ValueObject>());


    }


    /**
     * studentDtl must be set before this runs, because its user id goes into the query along with
     * the school code, the key and the year id.
     */
    private void hitStuPortfolioAcademicPerformance(int yearID) {
        showLoadingDialog();
        String url = "https://api.schoolportal.example/api/Academic/AcademicPerformanceYrID?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + studentDtl.getUserID() + "&YrID=" + yearID;
        RetrofitAdapter.createService(ApiInterface.class).getStuPortfolioAcademicPerformanceYrID(url).enqueue(new Callback<AcademicPerformance>() {
            @Override
            public void onResponse(Call<AcademicPerformance> call, Response<AcademicPerformance> response) {
                // The loading dialog is hidden before the detach check, so it is dismissed even
                // when the fragment has left its activity.
                hideLoadingDialog();
                // Once the fragment is detached there is no context for toasts or views, so the
                // reply is dropped.
                if (getActivity() == null) return;
                // Only a body with error code 0 is bound. Any other response leaves the screen as
                // it was and says why.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    BindData(response.body());
                } else {
                    // A reply with a body shows the server's message; a reply with no body shows
                    // the generic server error.
                    Toast.makeText(getContext(), response.body() != null ? "" + response.body().getMessage() : Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AcademicPerformance> call, Throwable t) {
                hideLoadingDialog();
                if (getActivity() == null) return;
                // A network or parsing failure shows the generic server error and leaves the
                // screen unchanged.
                Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the per-subject figures computed by setGroupData; the chart loop reads the fields
     * directly rather than through the getters.
     */
    public class GraphData {
        private double maxMark;
        private double minMark;
        private double avgMarks;
        private double totalMarks;
        private String sub;

        public String getSub() {
            return sub;
        }

        public double getMinMark() {
            return minMark;
        }

        public void setMinMark(double minMark) {
            this.minMark = minMark;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public double getMaxMark() {
            return maxMark;
        }

        public void setMaxMark(double maxMark) {
            this.maxMark = maxMark;
        }

        public double getAvgMarks() {
            return avgMarks;
        }

        public void setAvgMarks(double avgMarks) {
            this.avgMarks = avgMarks;
        }

        public double getTotalMarks() {
            return totalMarks;
        }

        public void setTotalMarks(double totalMarks) {
            this.totalMarks = totalMarks;
        }
    }
}
