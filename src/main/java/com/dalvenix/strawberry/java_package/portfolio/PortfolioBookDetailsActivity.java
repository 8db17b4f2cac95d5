/*
 * Shows library book records passed in by the launching Intent, in one of two modes chosen by the
 * "isPending" extra. With the flag set, the screen is titled as issue history and the fine-amount
 * label is hidden. Otherwise it shows fine details with that label visible. In both modes the rows
 * come from the "Dtl" parcelable list extra, and the flag is also handed to
 * StuPortfolioBooksAdapter so the rows match the mode.
 */
package com.dalvenix.strawberry.java_package.portfolio;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuPortfolioBooksAdapter;

import java.util.ArrayList;

public class PortfolioBookDetailsActivity extends BaseActivity {
    private ImageView ivCross;
    private TextView tvHeading, tvLblFineAmt;
    private RecyclerView rvDetails;
    @Override
    protected void initView() {
        ivCross=findViewById(R.id.ivCross);
        rvDetails=findViewById(R.id.rvDetails);
        tvHeading=findViewById(R.id.tvHeading);
        tvLblFineAmt=findViewById(R.id.tvLblFineAmt);
    }

    @Override
    protected void initListener() {
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross icon closes the screen through normal back handling.
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra reads as false, which selects fine-details mode.
        boolean hisPending = getIntent().getBooleanExtra("isPending",false);
        if(hisPending) {
            tvLblFineAmt.setVisibility(View.GONE);
            tvHeading.setText("Library Issue History");
            // A raw ArrayList: the adapter receives whatever element type the caller stored under
            // "Dtl".
            ArrayList model = getIntent().getParcelableArrayListExtra("Dtl");
            rvDetails.setAdapter(new StuPortfolioBooksAdapter(this, model,hisPending));
        } else {
            tvLblFineAmt.setVisibility(View.VISIBLE);
            tvHeading.setText("Library Fine Details");
            ArrayList model = getIntent().getParcelableArrayListExtra("Dtl");
            rvDetails.setAdapter(new StuPortfolioBooksAdapter(this, model,hisPending));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_book_details;
    }
}
