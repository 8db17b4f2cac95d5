/*
 * Lists books with a serial number, a name and a status, colors the status by its value, and can
 * add a fine amount. The isPending flag set at construction decides for every row whether the fine
 * is written. Rows get it only when isPending is false.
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
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.BooksDTL;

import java.util.ArrayList;

public class StuPortfolioBooksAdapter extends RecyclerView.Adapter<StuPortfolioBooksAdapter.ViewHolder> {

    private Context context;
    private ArrayList<BooksDTL> booksDtlArrayList;
    /**
     * Holds the same value for the whole adapter, since no method changes it after construction.
     */
    private boolean isPending;

    public StuPortfolioBooksAdapter(Context context, ArrayList<BooksDTL> booksDtlArrayList, boolean isPending) {
        this.context = context;
        this.booksDtlArrayList = booksDtlArrayList;
        this.isPending = isPending;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_books, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Serial numbers are one-based: position 0 shows "1." and position 4 shows "5.".
        holder.tvSNo.setText((position + 1) + ".");
        holder.tvBookName.setText(booksDtlArrayList.get(position).getBookName());
        holder.tvStatus.setText(booksDtlArrayList.get(position).getStatus());

        // The comparison ignores case, so "Paid" and "PAID" both match. The status must be
        // non-null because equalsIgnoreCase is called on it. Any other value falls through to the
        // module color.
        if (booksDtlArrayList.get(position).getStatus().equalsIgnoreCase("unpaid")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.absent_red));
        } else if (booksDtlArrayList.get(position).getStatus().equalsIgnoreCase("paid")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.module));
        }

        // The fine view is touched only when isPending is false. With isPending true, the view
        // keeps its layout visibility and text.
        if (!isPending) {
            holder.tvFineAmt.setText("₹" + booksDtlArrayList.get(position).getFineAmout());
            holder.tvFineAmt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return booksDtlArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSNo, tvBookName, tvStatus, tvFineAmt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSNo = itemView.findViewById(R.id.tvSNo);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvFineAmt = itemView.findViewById(R.id.tvFineAmt);
        }
    }
}
