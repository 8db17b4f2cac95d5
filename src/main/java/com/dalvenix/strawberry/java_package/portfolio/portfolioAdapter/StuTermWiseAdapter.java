/*
 * Builds a subject table in which each row shows a subject name and a horizontal strip of that
 * subject's per-term values, drawn by a nested StuTermWiseValueAdapter. The isDigits flag picks
 * which list of each row feeds the strip: marks when true, grades when false. SetData switches the
 * flag and the rows together before redrawing, so one table can be refilled for a new reply.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.ValueObject;

import java.util.ArrayList;

public class StuTermWiseAdapter extends RecyclerView.Adapter<StuTermWiseAdapter.ViewHolder> {

    private Context context;
    private boolean isDigits;
    private ArrayList<ValueObject> valueObjectArrayList;


    public StuTermWiseAdapter(Context context, boolean isDigits, ArrayList<ValueObject> valueObjectArrayList) {
        this.context = context;
        this.isDigits = isDigits;
        this.valueObjectArrayList = valueObjectArrayList;

    }

    public void SetData(boolean isDigits, ArrayList<ValueObject> valueObjectArrayList) {
        this.isDigits = isDigits;
        this.valueObjectArrayList = valueObjectArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_term_wise, parent, false);
        return new StuTermWiseAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final StuTermWiseAdapter.ViewHolder viewHolder, int position) {

        viewHolder.tvSubjectName.setText(valueObjectArrayList.get(position).getSubject());
        // The layout manager and the inner adapter are replaced on every bind, so a recycled row
        // never shows the values of the subject it held before.
        viewHolder.rvMarksValue.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Keeps the inner strip out of nested scrolling, so it does not pass scroll events up to
        // an enclosing scrolling parent.
        viewHolder.rvMarksValue.setNestedScrollingEnabled(false);

        // Each row must hold a non-null list for the chosen mode, because the inner adapter counts
        // its cells by that list's size.
        if (isDigits) {
            viewHolder.rvMarksValue.setAdapter(new StuTermWiseValueAdapter(context, valueObjectArrayList.get(position).getTermMarksList()));
        } else {
            viewHolder.rvMarksValue.setAdapter(new StuTermWiseValueAdapter(context, valueObjectArrayList.get(position).getTermGradeList()));
        }
    }


    @Override
    public int getItemCount() {
        return valueObjectArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubjectName;
        private RecyclerView rvMarksValue;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvSubjectName = itemLayoutView.findViewById(R.id.tvSubjectName);
            rvMarksValue = itemLayoutView.findViewById(R.id.rvMarksValue);
        }
    }

}
