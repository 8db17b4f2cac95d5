/*
 * Shows a student's profile (admission details, both parents and a contact person) read from a
 * StudentDetailsInfo.DetailsBean passed in the fragment's arguments. The layout is inflated first,
 * initView caches each TextView from it, and bindDataWithUi then fills those views. bindDataWithUi
 * needs the cached fields, so initView must run before it. Empty or missing values are shown as
 * "N/A" rather than left blank.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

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

/**
 * Holds no student data of its own, so every time bindDataWithUi runs it reads the arguments
 * Bundle again.
 */
public class StuPortfolioProfileFragment extends BaseFragment {

    /**
     * Root of the inflated layout; initView finds all of its views through this, so it must be set
     * before any lookup.
     */
    private View mView;
    /**
     * Each field is assigned once in initView and written only in bindDataWithUi, one view per
     * displayed attribute.
     */
    private TextView tvAdmissionNo,tvDateOfBirth,tvRollNo,tvHouseName,tvTransport,tvBloodGroup,tvReligion,
            tvNationality,tvAddress,tvFatherName,tvFrDob,tvFrProfession,tvFrDesignation,tvFrContactNo,tvFrEmailId,
            tvFrAddress,tvFrOffAddress,tvMotherName,tvMotherDob,tvMotherContactNo,tvMotherEmailId,tvMotherProfession,
            tvMotherDesignation,tvMotherAddress,tvMotherOffAddress,tvContactPersonName,tvContactPersonNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_profie, container, false);
        // Runs after mView is assigned, since initView reads views through mView and would fail on
        // a null root.
        init();
        return mView;
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView() {

        // Each id must exist in the inflated layout, otherwise findViewById returns null and the
        // matching setText in bindDataWithUi throws.
        tvAdmissionNo = mView.findViewById(R.id.tvAdmissionNo);
        tvDateOfBirth = mView.findViewById(R.id.tvDateOfBirth);
        tvRollNo = mView.findViewById(R.id.tvRollNo);
        tvHouseName = mView.findViewById(R.id.tvHouseName);
        tvTransport = mView.findViewById(R.id.tvTransport);
        tvBloodGroup = mView.findViewById(R.id.tvBloodGroup);
        tvReligion = mView.findViewById(R.id.tvReligion);
        tvNationality = mView.findViewById(R.id.tvNationality);
        tvAddress = mView.findViewById(R.id.tvAddress);

        tvFatherName = mView.findViewById(R.id.tvFatherName);
        tvFrDob = mView.findViewById(R.id.tvFrDob);
        tvFrProfession = mView.findViewById(R.id.tvFrProfession);
        tvFrDesignation = mView.findViewById(R.id.tvFrDesignation);
        tvFrContactNo = mView.findViewById(R.id.tvFrContactNo);
        tvFrEmailId = mView.findViewById(R.id.tvFrEmailId);
        tvFrAddress = mView.findViewById(R.id.tvFrAddress);
        tvFrOffAddress = mView.findViewById(R.id.tvFrOffAddress);

        tvMotherName = mView.findViewById(R.id.tvMotherName);
        tvMotherDob = mView.findViewById(R.id.tvMotherDob);
        tvMotherContactNo = mView.findViewById(R.id.tvMotherContactNo);
        tvMotherEmailId = mView.findViewById(R.id.tvMotherEmailId);
        tvMotherProfession = mView.findViewById(R.id.tvMotherProfession);
        tvMotherDesignation = mView.findViewById(R.id.tvMotherDesignation);
        tvMotherAddress = mView.findViewById(R.id.tvMotherAddress);
        tvMotherOffAddress = mView.findViewById(R.id.tvMotherOffAddress);

        tvContactPersonName = mView.findViewById(R.id.tvContactPersonName);
        tvContactPersonNo = mView.findViewById(R.id.tvContactPersonNo);

    }

    @Override
    protected void bindDataWithUi() {
        
        // A fragment created without arguments gets null here; it then keeps the layout's default
        // texts instead of failing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one used when the arguments were built; a wrong key or a
            // wrong type gives null, and the whole block is skipped.
            StudentDetailsInfo.DetailsBean stuInfo = bundle.getParcelable("StuInfo");
            if (stuInfo != null) {
                // TextUtils.isEmpty is true for both null and "", so either shows "N/A"; for
                // example a null admission number becomes "N/A" and "A102" shows as "A102". A
                // string of only spaces is not empty and is shown as it is.
                tvAdmissionNo.setText(TextUtils.isEmpty(stuInfo.getAdmissionNo()) ? "N/A" : stuInfo.getAdmissionNo());
                // The date converter is only called on a non-empty string, so it never receives
                // null or "" from this line.
                tvDateOfBirth.setText(TextUtils.isEmpty(stuInfo.getDOB()) ? "N/A" : Constant.date_converter2(stuInfo.getDOB()));
                tvRollNo.setText(TextUtils.isEmpty(stuInfo.getRollNo()) ? "N/A" : stuInfo.getRollNo());
                tvHouseName.setText(TextUtils.isEmpty(stuInfo.getHouse()) ? "N/A" : stuInfo.getHouse());
                tvTransport.setText(TextUtils.isEmpty(stuInfo.getTransport()) ? "N/A" : stuInfo.getTransport());
                tvBloodGroup.setText(TextUtils.isEmpty(stuInfo.getBloodGroup()) ? "N/A" : stuInfo.getBloodGroup());
                tvReligion.setText(TextUtils.isEmpty(stuInfo.getReligion()) ? "N/A" : stuInfo.getReligion());
                tvNationality.setText(TextUtils.isEmpty(stuInfo.getNationality()) ? "N/A" : stuInfo.getNationality());
                tvAddress.setText(TextUtils.isEmpty(stuInfo.getAddress()) ? "N/A" : stuInfo.getAddress());

                tvFatherName.setText(TextUtils.isEmpty(stuInfo.getFatherName()) ? "N/A" : stuInfo.getFatherName());
                // The father's and mother's dates of birth go through the same converter and the
                // same empty check as the student's.
                tvFrDob.setText(TextUtils.isEmpty(stuInfo.getFatherDOB()) ? "N/A" : Constant.date_converter2(stuInfo.getFatherDOB()));
                tvFrProfession.setText(TextUtils.isEmpty(stuInfo.getFatherProfession()) ? "N/A" : stuInfo.getFatherProfession());
                tvFrDesignation.setText(TextUtils.isEmpty(stuInfo.getFatherDesignation()) ? "N/A" : stuInfo.getFatherDesignation());
                // Only the first mobile number and the first email (the _1 getters) are shown for
                // each parent.
                tvFrContactNo.setText(TextUtils.isEmpty(stuInfo.getFatherMob_1()) ? "N/A" : stuInfo.getFatherMob_1());
                tvFrEmailId.setText(TextUtils.isEmpty(stuInfo.getFatherEmail_1()) ? "N/A" : stuInfo.getFatherEmail_1());
                tvFrAddress.setText(TextUtils.isEmpty(stuInfo.getFatherResidentialAddress()) ? "N/A" : stuInfo.getFatherResidentialAddress());
                tvFrOffAddress.setText(TextUtils.isEmpty(stuInfo.getFatherOfficeAddress()) ? "N/A" : stuInfo.getFatherOfficeAddress());

                tvMotherName.setText(TextUtils.isEmpty(stuInfo.getMotherName()) ? "N/A" : stuInfo.getMotherName());
                tvMotherDob.setText(TextUtils.isEmpty(stuInfo.getMotherDOB()) ? "N/A" : Constant.date_converter2(stuInfo.getMotherDOB()));
                tvMotherContactNo.setText(TextUtils.isEmpty(stuInfo.getMotherMob_1()) ? "N/A" : stuInfo.getMotherMob_1());
                tvMotherEmailId.setText(TextUtils.isEmpty(stuInfo.getMotherEmail_1()) ? "N/A" : stuInfo.getMotherEmail_1());
                tvMotherProfession.setText(TextUtils.isEmpty(stuInfo.getMotherProfession()) ? "N/A" : stuInfo.getMotherProfession());
                tvMotherDesignation.setText(TextUtils.isEmpty(stuInfo.getMotherDesignation()) ? "N/A" : stuInfo.getMotherDesignation());
                tvMotherAddress.setText(TextUtils.isEmpty(stuInfo.getMotherResidentialAddress()) ? "N/A" : stuInfo.getMotherResidentialAddress());
                tvMotherOffAddress.setText(TextUtils.isEmpty(stuInfo.getMotherOfficeAddress()) ? "N/A" : stuInfo.getMotherOfficeAddress());

                // The contact person's name and number are checked separately, so one of them can
                // show "N/A" while the other has a value.
                tvContactPersonName.setText(TextUtils.isEmpty(stuInfo.getContactPerson()) ? "N/A" : stuInfo.getContactPerson());
                tvContactPersonNo.setText(TextUtils.isEmpty(stuInfo.getContactMobile()) ? "N/A" :  stuInfo.getContactMobile());
            }
        }
    }
}
