/*
 * Shows a staff member's salary breakdown from the PortfolioAttendanceDTL passed under the
 * "staffSalary" argument. initView finds the four TextViews. bindDataWithUi writes basic pay,
 * allowances and deduction with a rupee sign, plus the salary period text.
 */
package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioAttendanceDTL;

public class StaffPortfolioSalaryFragment extends BaseFragment {

    private View mView;
    private TextView tvBasic, tvAllowance, tvDeduction, tvFromDate;

    /**
     * The framework recreates the fragment through this empty constructor; data arrives only
     * through arguments.
     */
    public StaffPortfolioSalaryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_salary, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvBasic = mView.findViewById(R.id.tvBasic);
        tvAllowance = mView.findViewById(R.id.tvAllowance);
        tvDeduction = mView.findViewById(R.id.tvDeduction);
        tvFromDate = mView.findViewById(R.id.tvFromDate);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // With no bundle or no salary data, every field keeps the layout's default text.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            PortfolioAttendanceDTL mInfo = mBundle.getParcelable("staffSalary");

            if (mInfo != null) {
                // Each amount is concatenated exactly as the getter returns it, with no number
                // formatting, so a basic value of 25000 displays as "₹ 25000".
                tvBasic.setText("₹ " + mInfo.getBasic());
                tvAllowance.setText("₹ " + mInfo.getAllowances());
                tvDeduction.setText("₹ " + mInfo.getDeduction());
                tvFromDate.setText(mInfo.getSalryOf());
            }
        }
    }
}
