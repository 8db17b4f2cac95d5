package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioAttendanceDTL;

/**
 * One page of the staff portfolio: it shows total present, total absent, late-in count, early-out
 * count and the start date of the period. All values come from a PortfolioAttendanceDTL passed in
 * the fragment arguments under the key "StaffAtt".
 */
public class StaffPortfolioAttFragment extends BaseFragment {
    private View mView;
    private TextView tvTotalPresent, tvTotalAbsent, tvLateIn, tvEarlyOut, tvFromDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView has to be assigned before init() runs, because initView looks up every text view
        // through it.
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_att, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvTotalPresent = (TextView) mView.findViewById(R.id.tvTotalPresent);
        tvTotalAbsent = (TextView) mView.findViewById(R.id.tvTotalAbsent);
        tvLateIn = (TextView) mView.findViewById(R.id.tvLateIn);
        tvEarlyOut = (TextView) mView.findViewById(R.id.tvEarlyOut);
        tvFromDate = (TextView) mView.findViewById(R.id.tvFromDate);
    }

    @Override
    protected void bindDataWithUi() {
        Bundle bundle = getArguments();
        // If there are no arguments or the "StaffAtt" entry is missing, nothing is written and the
        // views keep whatever text the layout defines.
        if (bundle != null) {
            PortfolioAttendanceDTL attendanceDTL = bundle.getParcelable("StaffAtt");
            if (attendanceDTL != null) {
                // Concatenating with an empty string turns the numeric counts into text, so
                // setText uses the String overload and not the int one that expects a resource id.
                tvTotalPresent.setText("" + attendanceDTL.getTotalPresent());
                tvTotalAbsent.setText("" + attendanceDTL.getTotalAbsent());
                tvLateIn.setText("" + attendanceDTL.getLatInCount());
                tvEarlyOut.setText("" + attendanceDTL.getEarlyOutsCount());
                // The from-date is shown exactly as received, without any date formatting.
                tvFromDate.setText(attendanceDTL.getFromDate());
            }
        }
    }

    @Override
    protected void initListener() {

    }
}
