/*
 * Sets up rows for fee summaries, one per FeeSummery entry, each holding an installment view and a
 * due-amount view. setData swaps the list by reference and redraws. The row count equals the
 * current list size.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.FeeSummery;

import java.util.ArrayList;

public class StuPortfolioUnpaidFeeAdapter extends RecyclerView.Adapter<StuPortfolioUnpaidFeeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FeeSummery> feeSummeryArrayList;

    public StuPortfolioUnpaidFeeAdapter(Context context, ArrayList<FeeSummery> feeSummeryArrayList) {
        this.context = context;
        this.feeSummeryArrayList = feeSummeryArrayList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so RecyclerView asks getItemCount again
     * and rebinds the visible rows.
     */
    public void setData(ArrayList<FeeSummery> feeSummeryArrayList) {
        this.feeSummeryArrayList = feeSummeryArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction. Passing false leaves attachment to
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_unpaid_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return feeSummeryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder from the inflated layout.
         */
        private TextView tvInstallment, tvDueAmt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvInstallment = itemView.findViewById(R.id.tvInstallment);
            tvDueAmt = itemView.findViewById(R.id.tvDueAmt);
        }
    }
}
