/*
 * Shows a student's fee summary for one academic year: a list of installments, totals with their
 * share of the full fee, an optional advance amount and a pie chart of received, outstanding and
 * concession amounts. initView reads the summary, the year list and the student from the fragment
 * arguments, marks the current year and binds the summary. Picking another year in the popup
 * stores its id and requests that year's summary. When the response carries a success code, the
 * fragment replaces the stored summary and rebinds through the same bindData path. The
 * paid-history link reads the stored summary, so it follows whichever year was last loaded.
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

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.portfolio.PortfolioPaidHistoryActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.AdapterSelectYearAttendance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuInstallmentAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.FeeSummery;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.listener.IItemListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuPortfolioFeeFragment extends BaseFragment {

    /**
     * These sections are hidden together when a summary has no installments and shown together
     * otherwise, with tvNoData taking the opposite state.
     */
    private LinearLayout llHeading, llTotal, llPieChart;

    private TextView tvTotalFee, tvTotalReceived, tvTotalOutstanding, tvTotalConcession, tvAdvanceAmt, tvAllPaidHistory, tvReceivedPer, tvOutstandingPer, tvNoData, tvConcessionPer;
    private RecyclerView rvFeePaid;
    private CustomTextView ctvSelectYear;
    private View mView;
    private PieChart pieChart;

    /**
     * Summary currently on screen. It is set from the arguments and then replaced by each
     * successful year fetch; the paid-history click reads it.
     */
    private FeeSummery feeSummeryDtl;
    private Students studentDtl;
    /**
     * Academic years offered in the popup. The arguments can replace this list with null, which is
     * why the loop and the year click check for null.
     */
    private ArrayList<SessionDataModel> sessionArrayList = new ArrayList<>();

    /**
     * Id of the selected year. It stays -1 until a session flagged current is found or the user
     * picks one, and it is passed both to the year adapter and to the fee request.
     */
    private int yrId = -1;

    public StuPortfolioFeeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned before init() because the overridden hooks look up their views through
        // it.
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_fee, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        rvFeePaid = mView.findViewById(R.id.rvFeePaid);
        tvTotalConcession = mView.findViewById(R.id.tvTotalConcession);
        tvAdvanceAmt = mView.findViewById(R.id.tvAdvanceAmt);
        tvTotalFee = mView.findViewById(R.id.tvTotalFee);
        tvTotalReceived = mView.findViewById(R.id.tvTotalReceived);
        tvTotalOutstanding = mView.findViewById(R.id.tvTotalOutstanding);
        ctvSelectYear = mView.findViewById(R.id.ctvSelectYear);
        tvAllPaidHistory = mView.findViewById(R.id.tvAllPaidHistory);
        pieChart = mView.findViewById(R.id.pieChartView);
        tvOutstandingPer = mView.findViewById(R.id.tvOutstandingPer);
        tvReceivedPer = mView.findViewById(R.id.tvReceivedPer);
        tvConcessionPer = mView.findViewById(R.id.tvConcessionPer);
        llHeading = mView.findViewById(R.id.llHeading);
        llTotal = mView.findViewById(R.id.llTotal);
        llPieChart = mView.findViewById(R.id.llPieChart);
        tvNoData = mView.findViewById(R.id.tvNoData);

        rvFeePaid.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle bundle = getArguments();
        if (bundle != null) {
            feeSummeryDtl = bundle.getParcelable("StuFee");
            sessionArrayList = bundle.getParcelableArrayList("AcademicYear");
            studentDtl = bundle.getParcelable("StuInfo");

            // Every session is scanned. If more than one is flagged current, the last one wins; if
            // none is, yrId stays -1 and the label keeps its layout text.
            for (int order = 0; sessionArrayList != null && order < sessionArrayList.size(); order++) {
                if (sessionArrayList.get(order).isCur()) {
                    yrId = sessionArrayList.get(order).getYrID();
                    ctvSelectYear.setText(sessionArrayList.get(order).getSession());
                }
            }
            // This is called even when the summary is null, so the screen falls into the no-data
            // state instead of showing empty totals.
            bindData(feeSummeryDtl);
        }

    }

    @Override
    protected void initListener() {
        tvAllPaidHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history of the stored summary, which after a year change is the
                // fetched one. A null history list shows a snackbar instead.
                if (feeSummeryDtl.getPaidHistory() != null) {
                    startActivity(new Intent(getActivity(), PortfolioPaidHistoryActivity.class).
                        putParcelableArrayListExtra("PaidHistory", feeSummeryDtl.getPaidHistory()));
                } else {
                    Generic.showNoDataSnackBar(getActivity(), Constant.no_record_found);
                }
            }
        });

        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when at least one year is available.
                if (sessionArrayList != null && sessionArrayList.size() > 0) {
                    getYearListPopUp();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * The parameter shadows the field; the year fetch stores its summary in the field first, so
     * the paid-history link follows the year shown.
     */
    private void bindData(FeeSummery feeSummeryDtl) {
        // The summary sections appear only for a non-null summary with at least one installment. A
        // summary that has totals but no installments still shows the no-data text.
        if (feeSummeryDtl != null && feeSummeryDtl.getFeeInstallment() != null && feeSummeryDtl.getFeeInstallment().size() > 0) {
            llHeading.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.VISIBLE);
            rvFeePaid.setVisibility(View.VISIBLE);
            llPieChart.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

            StuInstallmentAdapter adapter = new StuInstallmentAdapter(getContext(), feeSummeryDtl.getFeeInstallment());
            rvFeePaid.setAdapter(adapter);
            rvFeePaid.setNestedScrollingEnabled(false);

            // Each amount is shown as the rupee sign followed by the value's default string form,
            // with no number formatting.
            tvTotalFee.setText("\u20B9" + feeSummeryDtl.getTotalActualFee());
            tvTotalConcession.setText("\u20B9" + feeSummeryDtl.getTotalConcession());
            tvTotalReceived.setText("\u20B9" + feeSummeryDtl.getTotalReceived());
            tvTotalOutstanding.setText("\u20B9" + feeSummeryDtl.getTotalOutstanding());

            // Each percentage is taken against the total actual fee, not against the sum of the
            // three amounts.
            tvReceivedPer.setText("(" + setCalculatedPercentage(feeSummeryDtl.getTotalReceived(), feeSummeryDtl.getTotalActualFee()) + ")");
            tvOutstandingPer.setText("(" + setCalculatedPercentage(feeSummeryDtl.getTotalOutstanding(), feeSummeryDtl.getTotalActualFee()) + ")");
            tvConcessionPer.setText("(" + setCalculatedPercentage(feeSummeryDtl.getTotalConcession(), feeSummeryDtl.getTotalActualFee()) + ")");

            // The advance line shows only for a positive amount; zero or a negative amount hides
            // it.
            if (feeSummeryDtl.getAdvanceAmount() > 0) {
                tvAdvanceAmt.setVisibility(View.VISIBLE);
                tvAdvanceAmt.setText("*Advance (Opening Balance)- \u20B9" + feeSummeryDtl.getAdvanceAmount());
            } else {
                tvAdvanceAmt.setVisibility(View.GONE);
            }

            setPieData(feeSummeryDtl);

        } else {
            llHeading.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            rvFeePaid.setVisibility(View.GONE);
            llPieChart.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a percentage rounded to two decimals. For example, 1000 of 3000 gives 33.333...,
     * times 100 is 3333.33, which rounds to 3333, and dividing by 100 gives 33.33%. Whole results
     * keep a trailing .0, as in 25.0%. A zero total does not throw, because the division is
     * floating-point; 0 of 0 is NaN, which Math.round turns into 0, so it prints 0.0%.
     */
    private String setCalculatedPercentage(double totalReceived, double totalActualFee) {
        double cal = ((totalReceived * 100) / totalActualFee);
        double finalCal = Math.round(cal * 100);
        return (finalCal/100)+"%";
    }

    private void setPieData(FeeSummery feeSummeryDtl) {
        pieChart = mView.findViewById(R.id.pieChartView);
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawMarkerViews(false);

        // Entries go in the order received, outstanding, concession, and slices are sized by each
        // amount's share of the sum of these three, not of the total fee.
        ArrayList<PieEntry> entryArraysDaily = new ArrayList<>();
        entryArraysDaily.add(new PieEntry((float) feeSummeryDtl.getTotalReceived(), 0));
        entryArraysDaily.add(new PieEntry((float) feeSummeryDtl.getTotalOutstanding(), 1));
        entryArraysDaily.add(new PieEntry((float) feeSummeryDtl.getTotalConcession(), 2));

        PieDataSet pieDataSet = new PieDataSet(entryArraysDaily, "");
        pieDataSet.setSliceSpace(2f);

        List<String> xvalue = new ArrayList<>();
        xvalue.add("");
        xvalue.add("");

        PieData data = new PieData(pieDataSet);
        pieChart.setData(data);

        // Colours are matched to entries by position in the same order. The dataset is the same
        // object already held by the chart data, so setting colours after setData still applies.
        pieDataSet.setColors(getResources().getColor(R.color.approved), getResources().getColor(R.color.absent_red), getResources().getColor(R.color.pending_color));

        data.setValueTextSize(10f);
        // Slice values and the legend are both turned off, so the text views carry the figures.
        data.setDrawValues(false);

        pieChart.getLegend().setEnabled(false);

        pieChart.animateXY(1400, 1400);

        // The center text has two lines, the amount and a caption. rupees is the first line alone,
        // so its length bounds the 1.5x size span and leaves the caption at normal size.
        String totalFee = "\u20B9" + feeSummeryDtl.getTotalActualFee() + "\nTotal Fee";
        String rupees = "\u20B9" + feeSummeryDtl.getTotalActualFee();
        SpannableString str = new SpannableString(totalFee);
        str.setSpan(new RelativeSizeSpan(1.5f), 0, (rupees.length()), 0);
        // This colour span covers only the first three characters, the rupee sign and the first
        // two digits. The whole center text is also set to the same colour below.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deep_black)), 0, 3, 0);
        pieChart.setCenterText(str);
        pieChart.setCenterTextSize(16f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.deep_black));
        pieChart.setCenterTextTypeface(Constant.BOLD);
        // The hole takes 70% of the chart radius, which leaves room for the center text.
        pieChart.setHoleRadius(70f);
        pieChart.setDescription(null);

    }

    /**
     * Select Year Click
     */
    private void getYearListPopUp() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);

        TextView textViewHeading = dialog.findViewById(R.id.tv_heading);
        textViewHeading.setText("Select Year");

        RecyclerView recyclerViewClass = dialog.findViewById(R.id.rv_class);
        TextView textViewCancel = dialog.findViewById(R.id.tv_cancel);
        TextView textViewOK = dialog.findViewById(R.id.tv_ok);

        recyclerViewClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the current yrId. Choosing a year stores its id, starts the fetch,
        // updates the label and closes the dialog, all without waiting for the response.
        AdapterSelectYearAttendance adapter = new AdapterSelectYearAttendance(getContext(), sessionArrayList, yrId, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel model, int position) {
                yrId = model.getYrID();
                hitStuPortfolioAttendanceYrID(model.getYrID());
                ctvSelectYear.setText(model.getSession());
                dialog.dismiss();
            }
        });
        recyclerViewClass.setAdapter(adapter);

        dialog.show();
    }

    /**
     * Requests one year's summary using a fully built URL. showLoadingDialog is paired with
     * hideLoadingDialog in both callbacks, so the spinner closes on success and on failure.
     */
    private void hitStuPortfolioAttendanceYrID(int yrId) {
        showLoadingDialog();
        // The query joins the school code, the key, the student's user id taken from the arguments
        // and the chosen year id.
        String url = "https://api.school-portal.example/api/Academic/FeeSummaryYrID?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + studentDtl.getUserID() + "&YrID=" + yrId;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getStuPortfolioFeeSummaryYrID(url).enqueue(new Callback<FeeSummery>() {
            @Override
            public void onResponse(Call<FeeSummery> call, Response<FeeSummery> response) {
                hideLoadingDialog();
                // Once the spinner closes, a fragment no longer attached to an activity skips all
                // UI work.
                if (getActivity() == null) return;
                if (response.body() != null) {
                    // Only errorCode 0 rebinds the view. Any other code, an empty body or a
                    // failure leaves the previous year's figures on screen and says why.
                    if (response.body().getErrorCode() == 0) {
                        feeSummeryDtl = response.body();
                        bindData(response.body());
                    } else {
                        // Concatenating with an empty string means a null server message shows as
                        // the text null instead of throwing.
                        Toast.makeText(getContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeeSummery> call, Throwable t) {
                hideLoadingDialog();
                if (getActivity() == null) return;
                Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
