/*
 * Shows one tappable cell per term heading and hands the tapped item and its position to an
 * optional listener. In digits mode a cell shows the name underlined, with the total marks in
 * brackets; otherwise it shows only the plain name. SetData switches the mode and the list
 * together and redraws every cell, so a caller can keep one adapter and reuse it.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.ValueObject;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class StuTermHeadingAdapter extends RecyclerView.Adapter<StuTermHeadingAdapter.ViewHolder> {

    private Context context;
    private boolean isDigits;
    private ArrayList<ValueObject> valueObjectArrayList;
    private IItemListener<ValueObject> iItemListener;


    public StuTermHeadingAdapter(Context context, boolean isDigits, ArrayList<ValueObject> valueObjectArrayList, IItemListener<ValueObject> iItemListener) {
        this.context = context;
        this.isDigits = isDigits;
        this.valueObjectArrayList = valueObjectArrayList;
        this.iItemListener = iItemListener;
    }

    /**
     * The caller's list is stored as given, not copied, so later changes to that list appear on
     * the next redraw.
     */
    public void SetData(boolean isDigits, ArrayList<ValueObject> valueObjectArrayList) {
        this.isDigits = isDigits;
        this.valueObjectArrayList = valueObjectArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_term_heading, parent, false);
        return new StuTermHeadingAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final StuTermHeadingAdapter.ViewHolder viewHolder, int position) {
        // Both branches set the visibility of tvMMValue because holders are recycled; a holder
        // bound in plain mode must not keep a marks value shown by an earlier digits bind.
        if (isDigits) {
            String string = "<u>" + valueObjectArrayList.get(position).getExamSystemName() + "</u>";
            viewHolder.tvTermName.setText(Html.fromHtml(string));
            // A total of 100 is shown as "(100)".
            viewHolder.tvMMValue.setText("(" + valueObjectArrayList.get(position).getTotalMarks() + ")");
            viewHolder.tvMMValue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTermName.setText(valueObjectArrayList.get(position).getExamSystemName());
            viewHolder.tvMMValue.setVisibility(View.GONE);
        }

        // The position is read when the tap happens rather than captured at bind time, so a tap
        // after items have moved reports the item now in that slot. A null listener, as the
        // fragment passes for an empty list, makes taps do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemListener != null) {
                    iItemListener.onItemClick(valueObjectArrayList.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return valueObjectArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTermName, tvMMValue;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvTermName = itemLayoutView.findViewById(R.id.tvTermName);
            tvMMValue = itemLayoutView.findViewById(R.id.tvMMValue);

        }
    }

}
