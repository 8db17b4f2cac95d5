/*
 * Fills one horizontal strip with text cells, one per ValueObject, each showing that object's
 * value string. It has no mode and no update method; StuTermWiseAdapter creates a fresh instance
 * on each row bind instead of changing an existing one.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.ValueObject;

import java.util.ArrayList;

public class StuTermWiseValueAdapter extends RecyclerView.Adapter<StuTermWiseValueAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ValueObject> valueObjectArrayList;


    public StuTermWiseValueAdapter(Context context, ArrayList<ValueObject> valueObjectArrayList) {
        this.context = context;
        this.valueObjectArrayList = valueObjectArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_term_wise_value, parent, false);
        return new StuTermWiseValueAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final StuTermWiseValueAdapter.ViewHolder viewHolder, int position) {
        // The value is shown exactly as given, so an empty string gives a blank cell rather than a
        // zero.
        viewHolder.tvValue.setText(valueObjectArrayList.get(position).getValue());
    }


    @Override
    public int getItemCount() {
        // The count is the list's size, so the list passed in must not be null.
        return valueObjectArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvValue;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvValue = itemLayoutView.findViewById(R.id.tvValue);
        }
    }

}
