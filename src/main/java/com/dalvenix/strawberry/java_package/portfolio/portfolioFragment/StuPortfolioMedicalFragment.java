/*
 * Lists a student's medical records in a vertical RecyclerView, using the list passed in the
 * arguments under StuMedical.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuPortfolioMedicalAdapter;

import java.util.ArrayList;

public class StuPortfolioMedicalFragment extends BaseFragment {

    private View mView;
    private RecyclerView rvData;

    public StuPortfolioMedicalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_medical, container, false);
        // mView is assigned before init() because initView looks up the list through it.
        init();
        return mView;
    }

    @Override
    protected void initView() {
        rvData = mView.findViewById(R.id.rvData);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void bindDataWithUi() {
        Bundle bundle = getArguments();
        // Without arguments no adapter is set, and the list stays empty.
        if (bundle != null) {
            // The list is read without a type parameter and handed to the adapter as it is, which
            // is null when the key is absent.
            ArrayList list = bundle.getParcelableArrayList("StuMedical");
            StuPortfolioMedicalAdapter adapter = new StuPortfolioMedicalAdapter(getContext(), list);
            rvData.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {

    }
}
