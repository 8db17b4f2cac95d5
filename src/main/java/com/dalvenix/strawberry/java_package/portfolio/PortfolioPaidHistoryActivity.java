/*
 * Displays a fee paid-history list that the caller supplies in the "PaidHistory" parcelable list
 * extra. The list is shown vertically through StuPortfolioFeeAdapter, and a cross icon acts as
 * back.
 */
package com.dalvenix.strawberry.java_package.portfolio;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuPortfolioFeeAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PaidHistory;

import java.util.ArrayList;

public class PortfolioPaidHistoryActivity extends BaseActivity {
    private ImageView ivCross;
    ArrayList<PaidHistory> paidHistoryArrayList;
    private TextView tvHeading;
    private RecyclerView rvFeeTransaction;
    @Override
    protected void initView() {
        ivCross=findViewById(R.id.ivCross);
        tvHeading=findViewById(R.id.tvHeading);
        rvFeeTransaction=findViewById(R.id.rvFeeTransaction);
        // Read in initView so the list is ready before bindDataWithUi builds the adapter. It is
        // null if the extra is absent.
        paidHistoryArrayList=getIntent().getParcelableArrayListExtra("PaidHistory");
    }

    @Override
    protected void initListener() {
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        rvFeeTransaction.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built once with the caller's list, and nothing later replaces or
        // refreshes that data.
        StuPortfolioFeeAdapter stuPortfolioFeeAdapter=new StuPortfolioFeeAdapter(this,paidHistoryArrayList);
        rvFeeTransaction.setAdapter(stuPortfolioFeeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_fee_paid_history;
    }
}
