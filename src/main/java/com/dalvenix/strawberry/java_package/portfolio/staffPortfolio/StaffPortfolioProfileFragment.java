/*
 * Shows a staff member's personal profile as a set of text fields. initView looks up the nine
 * TextViews in the inflated layout. bindDataWithUi fills them from the
 * StudentDetailsInfo.DetailsBean passed under the "StaffInfo" argument, showing "N/A" for any
 * value that is null or empty.
 */
package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;

public class StaffPortfolioProfileFragment extends BaseFragment {

    private View mView;
    private TextView tvDateOfBirth, tvFatherSpouseName, tvQualification;
    private TextView tvMaritalStatus, tvReligion, tvNationality;
    private TextView tvAddress, tvContactNo, tvEmailId;

    /**
     * The framework recreates fragments through this no-argument constructor, so data has to
     * arrive through getArguments, not through constructor parameters.
     */
    public StaffPortfolioProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_profie, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvDateOfBirth = mView.findViewById(R.id.tvDateOfBirth);
        tvFatherSpouseName = mView.findViewById(R.id.tvFatherSpouseName);
        tvQualification = mView.findViewById(R.id.tvQualification);
        tvMaritalStatus = mView.findViewById(R.id.tvMaritalStatus);
        tvReligion = mView.findViewById(R.id.tvReligion);
        tvNationality = mView.findViewById(R.id.tvNationality);
        tvAddress = mView.findViewById(R.id.tvAddress);
        tvContactNo = mView.findViewById(R.id.tvContactNo);
        tvEmailId = mView.findViewById(R.id.tvEmailId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // Nothing is written when the bundle or the details object is missing, so every field
        // keeps the layout's default text.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            StudentDetailsInfo.DetailsBean mInfo = mBundle.getParcelable("StaffInfo");

            if (mInfo != null) {
                // The date goes to Constant.date_converter2 only when it is non-empty, so the
                // converter never receives a null or blank string here.
                tvDateOfBirth.setText(TextUtils.isEmpty(mInfo.getDOB()) ? "N/A" : Constant.date_converter2(mInfo.getDOB()));
                tvFatherSpouseName.setText(TextUtils.isEmpty(mInfo.getFatherHusbandName()) ? "N/A" : mInfo.getFatherHusbandName());
                tvQualification.setText(TextUtils.isEmpty(mInfo.getQualification()) ? "N/A" : mInfo.getQualification());
                tvMaritalStatus.setText(TextUtils.isEmpty(mInfo.getMaritalStatus()) ? "N/A" : mInfo.getMaritalStatus());
                tvReligion.setText(TextUtils.isEmpty(mInfo.getReligion()) ? "N/A" : mInfo.getReligion());
                tvNationality.setText(TextUtils.isEmpty(mInfo.getNationality()) ? "N/A" : mInfo.getNationality());
                tvAddress.setText(TextUtils.isEmpty(mInfo.getAddress()) ? "N/A" : mInfo.getAddress());
                tvContactNo.setText(TextUtils.isEmpty(mInfo.getMobile()) ? "N/A" : mInfo.getMobile());
                // The condition is written the other way round from the lines above, but the
                // result is the same: the email when present, otherwise "N/A".
                tvEmailId.setText(!TextUtils.isEmpty(mInfo.getEmailID()) ? mInfo.getEmailID() : "N/A");
            }
        }

    }
}
