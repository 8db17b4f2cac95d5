/*
 * Shows the department-wise staff breakdown as a pie chart above a list driven by
 * DeptWiseStaffStatisticalAdapter, with the overall staff total in the chart's centre. The data
 * comes from static lists on StaticalReport, which must already be filled when the view is
 * created. deptWiseStaffArrayList supplies one slice per department, and the first element of
 * teachertArrayList supplies the total. The chart is configured only when the department list is
 * non-empty, and a selection listener keeps slices from staying highlighted.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class TeacherFragment extends Fragment {

    private PieChart pieChart;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dept_wise_statistical_frag, container, false);
        RecyclerView rvData = view.findViewById(R.id.rvData);
        pieChart = view.findViewById(R.id.chart);
        DeptWiseStaffStatisticalAdapter adapter = new DeptWiseStaffStatisticalAdapter(getContext());
        pieChart.setUsePercentValues(false);
        pieChart.setDrawMarkerViews(false);
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // enclosing layout.
        rvData.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(adapter);
        ArrayList<PieEntry> yVlaues = new ArrayList<>();
        if(StaticalReport.deptWiseStaffArrayList.size()>0){
            for(int i=0; i< StaticalReport.deptWiseStaffArrayList.size(); i++){
                // Each slice's value is the department's count and its data tag is the loop index,
                // so slices follow the list order.
                yVlaues.add(new PieEntry((float) StaticalReport.deptWiseStaffArrayList.get(i).getCount(),i));
            }
            PieDataSet dataSet = new PieDataSet(yVlaues,"");
            dataSet.setSliceSpace(2f);
            ArrayList<String> Label = new ArrayList<>();
            Label.add("");
            Label.add("");
            PieData data = new PieData(dataSet);
            pieChart.setData(data);
            // Slice colours come from the multi_color_array resource and are applied to the slices
            // in order.
            dataSet.setColors(getContext().getResources().getIntArray(R.array.multi_color_array));
            data.setValueTextSize(13f);
            // Slice values and the legend are both hidden, leaving only the coloured slices and
            // the centre text.
            data.setDrawValues(false);
            pieChart.getLegend().setEnabled(false);
            pieChart.animateXY(2000, 2000);
            // This reads element 0 of teachertArrayList, so that list must be non-empty whenever
            // the department list is non-empty.
            int total = StaticalReport.teachertArrayList.get(0).getTotal();
            String centerText = total+ "\nStaff";
            SpannableString spannableString = new SpannableString(centerText);
            // Only the digits of the total get double size and deep black. For example, a total of
            // 42 gives "42\nStaff" with both spans over indices 0 to 2, leaving "Staff" at the
            // base size.
            spannableString.setSpan(new RelativeSizeSpan(2f),0,String.valueOf(total).length(),0);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)),0,String.valueOf(total).length(),0);
            pieChart.setCenterText(spannableString);
            pieChart.setCenterTextSize(16);
            pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
            pieChart.setCenterTextTypeface(Constant.BOLD);
            // MPAndroidChart treats the hole radius as a percent of the chart radius, so 70 leaves
            // a thin ring around a large centre.
            pieChart.setHoleRadius(70);
            pieChart.setDescription(null);

        }
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clearing highlights on every selection means a tapped slice never stays raised.
                pieChart.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        return view;
    }

}
