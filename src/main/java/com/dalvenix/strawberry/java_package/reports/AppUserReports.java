/*
 * Shows how many app logins come from Android and how many from iOS for the school code in
 * ConstantsResUserVar, as a donut chart with percentage and count labels. onCreate binds the views
 * and calls prepare, which sets up the back button, a title that scrolls back to the top, and the
 * footer. Only when a network is available does onCreate queue one Retrofit request. Its callback
 * fills the chart and labels on success; a non-200 response, a failed call or no network each end
 * in a Snackbar instead.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.reports.Model.AppUserModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUserReports extends AppCompatActivity {
    public static final int DIALOG_LOADING = 1;
    private Context context = this;
    private TextView percentage_a, percentage_a2, total_android, total_android2, android_2, ios, heading;
    private ImageView back;
    PieChart pieChart;
    private RelativeLayout parent_co;
    private ScrollView scroll;
    private ArrayList<Entry> arrayList;
    private TextView window;
    private TextView total_android3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, which would otherwise return
        // null.
        setContentView(R.layout.app_user_report);
        percentage_a = (TextView) findViewById(R.id.percentage_a);
        percentage_a2 = (TextView) findViewById(R.id.percentage_a2);
        total_android = (TextView) findViewById(R.id.total_android);
        total_android2 = (TextView) findViewById(R.id.total_android2);
        android_2 = (TextView) findViewById(R.id.android);
        android_2.setTypeface(Constant.regular);
        ios = (TextView) findViewById(R.id.android2);
        ios.setTypeface(Constant.regular);


        pieChart = (PieChart) findViewById(R.id.chart);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);

        // Slices show raw counts rather than percentages; the percentages are computed separately
        // in the response callback.
        pieChart.setUsePercentValues(false);
        pieChart.setDrawMarkerViews(false);
        // prepare() runs before the network check, so back navigation and the footer work even
        // offline.
        prepare();

        if (Connection.isNetworkAvailable()) {
            app_user_service();
            // Tapping a slice clears the highlight straight away, so slices never stay selected.
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    pieChart.highlightValues(null);
                }

                @Override
                public void onNothingSelected() {

                }
            });
        } else {
            // Without a network no request is made and the chart stays empty; nothing retries
            // later.
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    private void prepare() {
        back = (ImageView) findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        heading = (TextView) findViewById(R.id.main_toolbar_title2);

        heading.setText(getResources().getString(R.string.app_user_rpt));
        heading.setTypeface(Constant.medium);
        scroll = (ScrollView) findViewById(R.id.scroll);
        heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The FooterClickEvent instance isn't kept; the footer index extra defaults to 6 when the
        // starting intent lacks it.
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, AppUserReports.this, getIntent().getIntExtra("footerIndex", 6));
    }

    private void app_user_service() {
        String md5 = Constant.key;

        // The school code and the key are sent as query parameters in a full URL that is handed to
        // appuserReports.
        String url = "https://pro.school-app.example/api/report/AppUser?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + md5;
        ApiInterface serviceCall = RetrofitAdapter.createService(ApiInterface.class);
        Call<AppUserModel> appuserReports = serviceCall.appuserReports(url);
        appuserReports.enqueue(new Callback<AppUserModel>() {
            @Override
            public void onResponse(Call<AppUserModel> call, Response<AppUserModel> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // shows the server error message.
                if (response.code() == 200) {

                    ArrayList<PieEntry> list = new ArrayList<>();
                    // Entry order fixes the colour order set below: first Android, then iOS.
                    list.add(new PieEntry((float) (response.body().getAndroid()), 0));
                    list.add(new PieEntry((float) (response.body().getIOS()), 1));

                    PieDataSet pieDataSet = new PieDataSet(list, "");
                    pieDataSet.setSliceSpace(2f);
                    ArrayList<String> values = new ArrayList<String>();
                    values.add("");
                    values.add("");
                    PieData pieData = new PieData(pieDataSet);
                    pieChart.setData(pieData);
                    pieDataSet.setColors(getResources().getColor(R.color.android), getResources().getColor(R.color.ios));
                    pieData.setValueTextSize(13f);
                    pieData.setDrawValues(false);
                    pieChart.getLegend().setEnabled(false);
                    // Both axes animate over 1400 ms as the chart is drawn.
                    pieChart.animateXY(1400, 1400);

                    int percenAndroid = 0;
                    int percenIos = 0;
                    // percentages stay 0 when there are no logins at all
                    if (response.body().getAndroid() + response.body().getIOS() > 0) {
                        // Integer division truncates, so the two figures can sum to under 100: 1
                        // Android and 2 iOS logins give 100/3 = 33 and 200/3 = 66, shown as 33%
                        // and 66%, while 3 and 1 give 75 and 25.
                        percenAndroid = (response.body().getAndroid() * 100) / (response.body().getAndroid() + response.body().getIOS());
                        percenIos = (response.body().getIOS() * 100) / (response.body().getAndroid() + response.body().getIOS());
                    }

                    int value = response.body().getAndroid() + response.body().getIOS();
                    String centerText = value + "\nLogins";

                    SpannableString s = new SpannableString(centerText);
                    // The span covers only the digits of the total, so for 120 logins the first
                    // three characters are drawn at twice the size in deep black and the word
                    // Logins keeps the base size.
                    int length = String.valueOf(value).length();
                    s.setSpan(new RelativeSizeSpan(2f), 0, length, 0);
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)), 0, length, 0);
                    pieChart.setCenterText(s);
                    pieChart.setCenterTextSize(25);
                    pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
                    pieChart.setCenterTextTypeface(Constant.BOLD);
                    // A hole radius of 70 percent of the chart radius leaves a ring wide enough to
                    // frame the centre text.
                    pieChart.setHoleRadius(70);
                    pieChart.setDescription(null);

                    // The labels show the truncated percentages and the raw counts from the same
                    // response body.
                    percentage_a.setText(String.valueOf(percenAndroid) + "%");
                    percentage_a2.setText(String.valueOf(percenIos) + "%");
                    total_android.setText(String.valueOf(response.body().getAndroid()));
                    total_android2.setText(String.valueOf(response.body().getIOS()));
                    percentage_a.setTypeface(Constant.BOLD);
                    percentage_a2.setTypeface(Constant.BOLD);
                    percentage_a.setTypeface(Constant.BOLD);
                    total_android.setTypeface(Constant.BOLD);
                    total_android2.setTypeface(Constant.BOLD);
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<AppUserModel> call, Throwable t) {
                // Network errors and unparseable responses reach onFailure and show the same
                // message as a bad status code.
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
