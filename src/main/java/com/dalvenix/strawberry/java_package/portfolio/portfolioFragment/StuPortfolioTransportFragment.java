/*
 * Shows a student's transport arrangement from a TransDetailsModel passed in the fragment's
 * arguments. The layout has two panels. When the vehicle type reads "self", the panel with the
 * person's own name and mobile is shown; in every other case the driver panel with name, mobile,
 * address and licence number is shown. initView must cache the views before bindDataWithUi fills
 * them.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.transport.TransDetailsModel;

public class StuPortfolioTransportFragment extends BaseFragment {

    private View mView;
    /**
     * The two panels are exclusive: bindDataWithUi always makes one VISIBLE and the other GONE.
     */
    private LinearLayout llSelfInfo,llDriverInfo;
    private TextView tvTransportType,tvSelfName,tvSelfMob,tvDriverName,tvDriverMob,tvDriverLicNo,tvDriverAdd;
    /**
     * Keeps the last model read from the arguments; nothing else in this class reads it again.
     */
    private TransDetailsModel transDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_transport, container, false);
        init();
        return mView;
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView() {
        
        llSelfInfo = mView.findViewById(R.id.llSelfInfo);
        llDriverInfo = mView.findViewById(R.id.llDriverInfo);

        tvTransportType = mView.findViewById(R.id.tvTransportType);
        tvSelfName = mView.findViewById(R.id.tvSelfName);
        tvSelfMob = mView.findViewById(R.id.tvSelfMob);

        tvDriverName = mView.findViewById(R.id.tvDriverName);
        tvDriverMob = mView.findViewById(R.id.tvDriverMob);
        tvDriverLicNo = mView.findViewById(R.id.tvDriverLicNo);
        tvDriverAdd = mView.findViewById(R.id.tvDriverAdd);

    }

    @Override
    protected void bindDataWithUi() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one used when the arguments were built; if it is missing,
            // both panels keep their layout defaults.
            transDetails = bundle.getParcelable("StuTransport");
            if (transDetails != null) {
                tvTransportType.setText(transDetails.getVehicleType());
                // The branch is chosen from the TextView's text just set, not from the model, and
                // the comparison ignores case; "Self" or "SELF" choose the self panel, while "Bus"
                // or an empty type choose the driver panel.
                if (tvTransportType.getText().toString().equalsIgnoreCase("self")) {

                    llSelfInfo.setVisibility(View.VISIBLE);
                    llDriverInfo.setVisibility(View.GONE);

                    // In the self case, the model's driver name and mobile fields hold the person
                    // who handles the transport, so they go into the self views.
                    tvSelfName.setText(transDetails.getDriverName());
                    tvSelfMob.setText(transDetails.getDriverMob());
                } else {
                    // GONE rather than INVISIBLE, so the hidden panel takes no space in the
                    // layout.
                    llDriverInfo.setVisibility(View.VISIBLE);
                    llSelfInfo.setVisibility(View.GONE);

                    tvDriverName.setText(transDetails.getDriverName());
                    tvDriverMob.setText(transDetails.getDriverMob());
                    tvDriverAdd.setText(transDetails.getDriverAdd());
                    tvDriverLicNo.setText(transDetails.getDriverDrivingLNo());
                }
            }
        }
    }
}
