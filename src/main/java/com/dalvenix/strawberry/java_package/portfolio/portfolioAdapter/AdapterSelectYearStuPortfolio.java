/*
 * Lists SessionDataModel sessions as tappable text rows and keeps the single selection in each
 * model's own checked flag, not in the adapter. A tap notifies the listener, rewrites the flag on
 * every item so only the tapped index is checked, and redraws all rows. onBindViewHolder then
 * colors each row from that flag. Because the flags live in the list, a list passed to setData
 * brings its own selection with it.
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
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectYearStuPortfolio extends RecyclerView.Adapter<AdapterSelectYearStuPortfolio.ViewHolder> {

    private Context context;
    private ArrayList<SessionDataModel> yearModelArrayList;
    private IItemListener<SessionDataModel> iItemListener;

    public AdapterSelectYearStuPortfolio(Context context, ArrayList<SessionDataModel> yearModelArrayList, IItemListener<SessionDataModel> iItemListener) {
        this.yearModelArrayList = yearModelArrayList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Keeps the caller's list by reference and redraws everything. The checked flags already in
     * that list decide which row is highlighted.
     */
    public void setData(ArrayList<SessionDataModel> yearModelArrayList) {
        this.yearModelArrayList = yearModelArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final SessionDataModel yearModel = yearModelArrayList.get(position);
        holder.tvYear.setText(yearModel.getSession());

        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flags are updated, so inside the callback the
                // previous selection is still the one marked.
                iItemListener.onItemClick(yearModel, holder.getAdapterPosition());

                // Example: with three items and a tap on index 1, the loop leaves the flags false,
                // true, false. The tapped item is the only one left checked.
                for (int i = 0; i < yearModelArrayList.size(); i++) {
                    if (i == holder.getAdapterPosition()) {
                        yearModelArrayList.get(i).setChecked(true);
                    } else {
                        yearModelArrayList.get(i).setChecked(false);
                    }
                }

                notifyDataSetChanged();
            }
        });

        // Both branches set a color, so a recycled view takes the color of its new row.
        if (yearModel.isChecked()) {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return yearModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvYear = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
