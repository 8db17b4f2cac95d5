/*
 * Draws one page of a survey report: a pie chart, a bar chart and, for a single user type, a
 * table, all built from the lists and the user type passed in the fragment arguments. initView
 * reads those arguments and picks the all-users or the per-user-type layout. It then fills the pie
 * with one slice per user type, or with male and female slices, and writes the page's total into
 * the centre. bindDataWithUi then builds the bar chart: one bar per option when isAll is set,
 * otherwise paired male and female bars per option. Both bar builders append to xAxisLabel, which
 * their axis formatters read back by x value.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuesOptionModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

public class
FragmentSurveyResult extends BaseFragment
{
    /**
     * Root view from onCreateView; initView looks up every widget through it, so it must be
     * inflated before init() runs.
     */
    private View mView;

    private PieChart pieChart;
    private BarChart barChart;
    private RelativeLayout rlNote;

    /**
     * isAll selects the single-series bar chart; userType is 0 on that page, and 1 to 3 on the
     * per-type pages.
     */
    private boolean isAll;
    private int userType;

    /**
     * Position of this page's own row in pieResponseArray; that row's Total goes into the pie
     * centre.
     */
    private int index;
    private RecyclerView rvTableReport;
    /**
     * Shared by both bar builders and read by their axis formatters using the x value as the
     * index.
     */
    private ArrayList<String> xAxisLabel = new ArrayList<>();
    private ArrayList<OptionResponseDtl> pieResponseArray = new ArrayList<>();
    private ArrayList<SurveyQuesOptionModel> barResponseArray = new ArrayList<>();

    /**
     * barEntries holds the single-series bars; barEntriesG1 holds male and barEntriesG2 female
     * bars of the grouped chart, always added in pairs.
     */
    private ArrayList<BarEntry> barEntries = new ArrayList<>();
    private ArrayList<BarEntry> barEntriesG1 = new ArrayList<>();
    private ArrayList<BarEntry> barEntriesG2 = new ArrayList<BarEntry>();

    private LinearLayout llForAll;
    private LinearLayout llForUserWise;
    private View incDataGrid;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_survey_result, container, false);
        init();
        return mView;
    }


    @Override
    protected void initView() {

        // Keys match those set in SurveyReportPagerAdapter.getItem; a fragment created without
        // arguments fails here on null.
        isAll = getArguments().getBoolean("isAll",false);

        pieResponseArray = getArguments().getParcelableArrayList("pieData");
        barResponseArray = getArguments().getParcelableArrayList("optionData");
        userType = getArguments().getInt("userType");
        index = getArguments().getInt("index");

        llForAll = (LinearLayout) mView.findViewById(R.id.llForAll);
        llForUserWise = (LinearLayout) mView.findViewById(R.id.llForUserWise);
        rlNote = (RelativeLayout) mView.findViewById(R.id.rlNote);
        incDataGrid = mView.findViewById(R.id.incDataGrid);

        barChart = (BarChart) mView.findViewById(R.id.barChartView);
        if (userType==2)
        {
            rlNote.setVisibility(View.VISIBLE);
        }
        else
        {
            rlNote.setVisibility(View.GONE);
        }

        pieChart = (PieChart) mView.findViewById(R.id.pieChartView);

        pieChart.setUsePercentValues(true);

        // The later call wins, so slices use the raw counts rather than percentages.
        pieChart.setUsePercentValues(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawMarkerViews(false);


        ArrayList<PieEntry> pieEs = new ArrayList<PieEntry>();

        switch (userType)
        {
            // All-users page: one slice per row whose user type is not 0, sized by its Total; the
            // row index i is stored as the entry's data object.
            case 0:

                llForAll.setVisibility(View.VISIBLE);
                llForUserWise.setVisibility(View.GONE);

                for (int i = 0; i < pieResponseArray.size(); i++) {
                    if (pieResponseArray.get(i).getUsertype()!=0) {
                        pieEs.add(new PieEntry(pieResponseArray.get(i).getTotal(), i));
                    }
                }
                break;
            // Per-type page: a male slice then a female slice for each row of this user type; any
            // other userType value leaves the pie empty.
            case 1:
            case 2:
            case 3:

                llForAll.setVisibility(View.GONE);
                llForUserWise.setVisibility(View.VISIBLE);

                for (int i = 0; i < pieResponseArray.size(); i++) {
                    if (userType==pieResponseArray.get(i).getUsertype()) {
                        pieEs.add(new PieEntry(pieResponseArray.get(i).getMale(), i));
                        pieEs.add(new PieEntry(pieResponseArray.get(i).getFemale(), i));
                    }
                }

                break;
        }

        PieDataSet dataSet = new PieDataSet(pieEs, "");
        dataSet.setSliceSpace(2f);

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("");
        labels.add("");

        PieData pieD = new PieData(dataSet);

        pieChart.setData(pieD);

        int[] colors_ = null;
        // Colours are applied to slices in the order the entries were added, so the male colour
        // lands on the male slice; on the all-users page the three colours repeat in that order
        // across the slices.
        if (userType!=0)
        {
                colors_ = new int[]
                        {
                                getResources().getColor(R.color.male_color_survey),
                                getResources().getColor(R.color.female_color_survey)
                        };

            dataSet.setColors(colors_);
        }
        else
        {
            dataSet.setColors(getResources().getColor(R.color.male_color_survey),
                    getResources().getColor(R.color.female_color_survey),
                    getResources().getColor(R.color.staff_color_survey));
        }

        pieD.setValueTextSize(13f);
        // Values and legend are hidden, so the slices are told apart only by colour.
        pieD.setDrawValues(false);
        pieChart.getLegend().setEnabled(false);

        // enable animation after setting all chart configuration
        pieChart.animateXY(1400,1400);

        // centre text: the total, drawn larger, above the word "Total"
        String text = pieResponseArray.get(index).getTotal()+ "\n"+ "Total";
        // The digit count of the total bounds the size span: for a total of 125 the text is
        // "125\nTotal" and span 0..3 doubles only "125".
        String strlength = pieResponseArray.get(index).getTotal()+ "";

        SpannableString msg = new SpannableString(text);
        msg.setSpan(new RelativeSizeSpan(2f), 0,strlength.length(), 0);
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)), 0, 3, 0);
        pieChart.setCenterText(msg);
        pieChart.setCenterTextSize(16f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
        pieChart.setCenterTextTypeface(Constant.BOLD);
        // A 70 percent hole leaves room for the two-line centre text.
        pieChart.setHoleRadius(70);

        pieChart.setDescription(null);

        if (userType!=0)
        {
            // The table shows only on per-type pages; the adapter receives the options and this
            // user type.
            incDataGrid.setVisibility(View.VISIBLE);

            rvTableReport = (RecyclerView) mView.findViewById(R.id.rv_table_report);
            rvTableReport.setLayoutManager(new LinearLayoutManager(getContext()));

            AdapterTableReport adapter = new AdapterTableReport(getContext(),barResponseArray,userType);
            rvTableReport.setAdapter(adapter);

        }
        else
        {
            incDataGrid.setVisibility(View.GONE);
        }

    }

    @Override
    protected void bindDataWithUi() {

        // The pager sets isAll for the row whose user type is 0.
        if (isAll) {
            setData();
        }
        else {
            setGroupData();
        }

        // Redraw after either builder has replaced the chart data.
        barChart.invalidate();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Places option i at x = i+1 with the Total of its first ResDTL row, so every option needs at
     * least one such row or get(0) throws. With 3 options the bars sit at x 1, 2 and 3, and the
     * labels become "0", "Option 1", "Option 2", "Option 3".
     */
    private void setData()
    {
        barEntries.clear();
        // The placeholder at index 0 lines each "Option n" label up with its bar at x = n.
        xAxisLabel.add("0");
        for (int i = 0; i < barResponseArray.size(); i++) {

            barEntries.add(new BarEntry(i+1, barResponseArray.get(i).getResDTL().get(0).getTotal()));
            xAxisLabel.add("Option "+ (i+1));
        }

        Description description = barChart.getDescription();
        description.setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f); // one label per option
        xAxis.setCenterAxisLabels(false);

        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x = 2 returns "Option 2"; values below 0 or past the last label give a blank,
                // and the int cast truncates, so 1.5 would read as label 1.
                if (value >= 0 && value <= xAxisLabel.size() - 1) {
                    return xAxisLabel.get((int) value);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // The right axis is hidden; only the left axis draws values.
        YAxis leftAxis = barChart.getAxisRight();
        leftAxis.setEnabled(false);

        YAxis leftAxis2 = barChart.getAxisLeft();
        leftAxis2.setDrawGridLines(false);



        barChart.animateY(1500);
        barChart.animateX(1500);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        // If the chart already holds a data set, the set is refilled in place and the chart is
        // notified; otherwise a new one is built below.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet dataSet = (BarDataSet)
                    barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(barEntriesG1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {


            BarDataSet dataSet2;


                dataSet2 = new BarDataSet(barEntries, "The year 2017");

            dataSet2.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // The colour array repeats per bar in order, so the nth option gets the nth colour.
            dataSet2.setColors(ActivitySurveyReport.optionColorArray);


            dataSets.add(dataSet2);
            BarData barData2 = new BarData(dataSets);
            barData2.setValueTextSize(10f);

            // Each bar takes 0.6 of the one-unit gap between options.
            barData2.setBarWidth(0.6f);

            barChart.setVisibleYRangeMaximum(150, YAxis.AxisDependency.LEFT);
            barChart.setVisibleXRangeMinimum(1f);

            barChart.getAxisRight().setAxisMinValue(barData2.getYMin());
            barChart.getAxisRight().setAxisMaxValue(barData2.getYMax());
            barChart.getAxisRight().setStartAtZero(false);
            barChart.setData(barData2);

        }

    }

    /**
     * For user types 1 to 3, walks each option's ResDTL rows; each row of this user type adds a
     * male bar to G1 and a female bar to G2 at the next x, counting from 1. Each option adds one
     * label, with no "0" placeholder. With 2 options and one matching row each, the bars start at
     * x 1 and 2 and the labels are "Option 1" and "Option 2".
     */
    private void setGroupData()
    {

        barEntriesG1.clear();
        barEntriesG2.clear();

        switch (userType)
        {

            case 1:
            case 2:
            case 3:

                int count = 1;
                for (int i = 0; i < barResponseArray.size(); i++) {

                    for (int j = 0; j < barResponseArray.get(i).getResDTL().size(); j++) {

                        if (barResponseArray.get(i).getResDTL().get(j).getUsertype()==userType) {


                            barEntriesG1.add(new BarEntry(count, barResponseArray.get(i).getResDTL().get(j).getMale()));
                            barEntriesG2.add(new BarEntry(count, barResponseArray.get(i).getResDTL().get(j).getFemale()));

                            count++;
                        }
                    }
                    xAxisLabel.add("Option "+ (i+1));

                }

                break;
        }

        Description description = barChart.getDescription();
        description.setEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);

        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f); // one label per option
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = barChart.getAxisRight();
        leftAxis.setEnabled(false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value >= 0 && value <= xAxisLabel.size() - 1) {
                    return xAxisLabel.get((int) value);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);


        // The number of options, not of bars; it sizes the x axis below.
        int count = barResponseArray.size();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        float groupSpace = 0.3f;
        float barSpace = 0.05f; // x2 DataSet
        float barWidth = 0.3f; // x2 DataSet
        // (0.3 + 0.05) * 2 + 0.3 = 1.00 -> interval per "group"

        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet)
                    barChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet)
                    barChart.getData().getDataSetByIndex(1);
            set1.setValues(barEntriesG1);
            set2.setValues(barEntriesG2);

            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {

            BarDataSet set1, set2;

            // Male must be data set 0 and female data set 1, the order the update branch above
            // relies on.
            set1 = new BarDataSet(barEntriesG1,"Male");
            set1.setColor(getResources().getColor(R.color.male_color_survey));

            set2 = new BarDataSet(barEntriesG2,"Female");
            set2.setColor(getResources().getColor(R.color.female_color_survey));

            BarData data = new BarData(set1, set2);
            // LargeValueFormatter shortens large values with a suffix, for example 1000 as "1k".
            data.setValueFormatter(new LargeValueFormatter());

            barChart.setData(data);
        }

        // specify the width each bar should have
        barChart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(0);

        barChart.getAxisRight().setStartAtZero(false);

        // The axis maximum is group width times option count: with 3 options it is 1.00 × 3 = 3,
        // one unit per option.
        barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(groupSpace, barSpace) * count);

        // groupBars moves both sets so that group k starts at x = k from 0, which needs both sets
        // to hold the same number of entries. The formatter then puts "Option k+1" at the left
        // edge of group k.
        barChart.groupBars(0f, groupSpace, barSpace);
        barChart.invalidate();

    }
}
