/*
 * Shows one row of the app user report. newInstance stores a DeviceUsers under the "DeviceUsers"
 * argument, and onCreateView inflates the layout and calls init(). bindDataWithUi reads that
 * argument back and writes the five counts into the text views. When the row is missing, the
 * details link is hidden; otherwise tapping it opens AppUserReportDTLActivity with the row's user
 * type.
 */
package com.dalvenix.strawberry.java_package.appUserReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;

/**
 * One tab of the app user report: total users and how many use Android, iOS, both, or not yet
 * the app. "View Details" opens the HTML report for the row's user type.
 */
public class AppUserReportFragment extends BaseFragment {
    private View mView;
    private DeviceUsers deviceUsers;
    private TextView tvTotalUser, tvAndroid, tvIos, tvBoth, tvRemaining, tvViewDetails;

    public static AppUserReportFragment newInstance(DeviceUsers deviceUsers) {
        AppUserReportFragment fragment = new AppUserReportFragment();
        Bundle bundle = new Bundle();
        // The key must match the one bindDataWithUi reads; a null row is stored as it is and leads
        // to the hidden details link.
        bundle.putParcelable("DeviceUsers", deviceUsers);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView is assigned before init() so that the overrides, which look up views through it,
        // find the inflated layout.
        mView = inflater.inflate(R.layout.fragment_app_user_report, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvTotalUser = mView.findViewById(R.id.tvTotalUser);
        tvAndroid = mView.findViewById(R.id.tvAndroid);
        tvIos = mView.findViewById(R.id.tvIos);
        tvBoth = mView.findViewById(R.id.tvBoth);
        tvRemaining = mView.findViewById(R.id.tvRemaining);
        tvViewDetails = mView.findViewById(R.id.tvViewDetails);
    }

    @Override
    protected void initListener() {
        tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the tap for the case where bindDataWithUi found no row and returned
                // early.
                if (deviceUsers != null) {
                    startActivity(new Intent(getContext(), AppUserReportDTLActivity.class)
                            .putExtra("userType", deviceUsers.getUserType()));
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        if (getArguments() != null) {
            deviceUsers = getArguments().getParcelable("DeviceUsers");
        }
        // A null row, as the pager gives for tabs beyond the reply's rows, leaves the counts as
        // the layout has them and hides the details link.
        if (deviceUsers == null) {
            tvViewDetails.setVisibility(View.GONE);
            return;
        }
        tvTotalUser.setText("Total Users: " + deviceUsers.getTotalUser());
        tvAndroid.setText("Android: " + deviceUsers.getAndroid());
        tvIos.setText("iOS: " + deviceUsers.getiOS());
        tvBoth.setText("Both: " + deviceUsers.getBoth());
        tvRemaining.setText("Remaining: " + deviceUsers.getRemaining());
        tvViewDetails.setText("View Details");
    }
}
