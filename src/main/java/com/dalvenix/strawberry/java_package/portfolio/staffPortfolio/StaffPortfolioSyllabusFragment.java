/*
 * Shows a staff member's syllabus progress counts from the PortfolioAttendanceDTL passed under the
 * "StaffSlab" argument. initView finds six TextViews. bindDataWithUi writes the total, completed
 * and pending topic counts and the counts of corrections done and pending as plain numbers.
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

public class StaffPortfolioSyllabusFragment extends BaseFragment {

    private View mView;
    private TextView tvTotalTopic, tvCompleteTopic, tvPendingTopic, tvTotalTopicAss;
    private TextView tvCorrectionDone, tvCorrectionPending;

    /**
     * The framework recreates the fragment through this empty constructor; data arrives only
     * through arguments.
     */
    public StaffPortfolioSyllabusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_syllabus, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvTotalTopic = mView.findViewById(R.id.tvTotalTopic);
        tvCompleteTopic = mView.findViewById(R.id.tvCompleteTopic);
        tvPendingTopic = mView.findViewById(R.id.tvPendingTopic);
        tvTotalTopicAss = mView.findViewById(R.id.tvTotalTopicAss);
        tvCorrectionDone = mView.findViewById(R.id.tvCorrectionDone);
        tvCorrectionPending = mView.findViewById(R.id.tvCorrectionPending);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // A missing bundle or missing data leaves every counter at the layout's default text.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            PortfolioAttendanceDTL mInfo = mBundle.getParcelable("StaffSlab");

            if (mInfo != null) {
                // Appending "" makes a String, which keeps setText on its text overload. An int
                // passed directly would be taken as a string resource ID.
                tvTotalTopic.setText(mInfo.getTotalTopic() + "");
                tvCompleteTopic.setText(mInfo.getComletedTopic() + "");
                tvPendingTopic.setText(mInfo.getPendingTopic() + "");
                tvTotalTopicAss.setText(mInfo.getTotalTopic() + "");
                tvCorrectionDone.setText(mInfo.getCorrectionDone() + "");
                tvCorrectionPending.setText(mInfo.getPendingCorrection() + "");

            }
        }
    }
}
