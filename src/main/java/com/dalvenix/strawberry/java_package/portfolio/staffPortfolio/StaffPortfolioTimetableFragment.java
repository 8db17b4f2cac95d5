/*
 * Shows a staff member's timetable summary (total lectures, periods taken and free periods) from
 * the PortfolioAttendanceDTL passed under the "StaffTimetable" argument. The views are looked up
 * in initView and filled in bindDataWithUi.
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

public class StaffPortfolioTimetableFragment extends BaseFragment {

    private View mView;
    private TextView tvTotalLecture, tvTotalTaken, tvTotalFreePeriod;

    /**
     * The framework recreates the fragment through this empty constructor; data arrives only
     * through arguments.
     */
    public StaffPortfolioTimetableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_timetable, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvTotalLecture = mView.findViewById(R.id.tvTotalLecture);
        tvTotalTaken = mView.findViewById(R.id.tvTotalTaken);
        tvTotalFreePeriod = mView.findViewById(R.id.tvTotalFreePeriod);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // With no bundle or no timetable data, the three counts keep their layout defaults.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            PortfolioAttendanceDTL mInfo = mBundle.getParcelable("StaffTimetable");

            if (mInfo != null) {
                // The empty-string concatenation turns each count into text; for example, 6
                // lectures displays as "6".
                tvTotalLecture.setText(mInfo.getTotalLecture() + "");
                tvTotalTaken.setText(mInfo.getPeriodTaken() + "");
                tvTotalFreePeriod.setText(mInfo.getFreePeriod() + "");
            }
        }
    }
}
