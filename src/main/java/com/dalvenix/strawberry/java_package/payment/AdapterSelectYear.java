/*
 * Lists academic sessions by name and lets one be marked as chosen. The chosen session is coloured
 * with the app colour and the others with the module colour. A tap first notifies the listener,
 * then rewrites the checked flag on every model and redraws. The selection therefore lives in the
 * SessionDataModel objects themselves, which are shared with whoever supplied the list.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectYear extends RecyclerView.Adapter<AdapterSelectYear.ViewHolder> {

    private ArrayList<SessionDataModel> yearModelArrayList;
    private IItemListener<SessionDataModel> iItemListener;
    private Context context;

    public AdapterSelectYear(Context context, ArrayList<SessionDataModel> yearModelArrayList, IItemListener<SessionDataModel> iItemListener) {
        this.yearModelArrayList = yearModelArrayList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    public void setData(ArrayList<SessionDataModel> YearModelArrayList){
        this.yearModelArrayList=YearModelArrayList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation. The stored context is used only for colour
        // lookups.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Final so the click handler reports the model bound at this position.
        final SessionDataModel yearModel = yearModelArrayList.get(position);
        viewHolder.tvYear.setText(yearModel.getYearname());

        viewHolder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags are rewritten, so at that moment it still
                // sees the old checked states.
                iItemListener.onItemClick(yearModel,viewHolder.getAdapterPosition());

                // Exactly one entry ends up checked. For example, with three years and a tap on
                // index 1, the flags become false, true, false.
                for (int i = 0; i <yearModelArrayList.size() ; i++) {
                    if (i==viewHolder.getAdapterPosition()){
                        yearModelArrayList.get(i).setChecked(true);
                    }else{
                        yearModelArrayList.get(i).setChecked(false);
                    }
                }
                // Redraws the whole list, because the previously checked row also needs its colour
                // reset.
                notifyDataSetChanged();

            }
        });
        // The colour is set on every bind, because a recycled view keeps whatever colour it last
        // had.
        if (yearModel.isChecked()){
            viewHolder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        }else{
            viewHolder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return yearModelArrayList.size();
    }

    // View lookup cache
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvYear;
        public ViewHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }
}
