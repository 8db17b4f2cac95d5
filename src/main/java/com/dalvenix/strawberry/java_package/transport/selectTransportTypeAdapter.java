/*
 * Shows each vehicle model's vehicle type as one text row, colours the selected row differently,
 * and on a tap reports the tapped item to a listener and marks only that row as selected. The
 * selection lives in each model's selected flag, which is stored in the list the caller passed in,
 * so the caller sees the same selection state.
 */
package com.dalvenix.strawberry.java_package.transport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class selectTransportTypeAdapter extends RecyclerView.Adapter<selectTransportTypeAdapter.ViewHolder> {
    private Context context;
    private IItemListener<TransVehiclesModel> iItemListener;
    /**
     * Stored by reference, so selection flags written here land in the caller's own model objects.
     */
    private ArrayList<TransVehiclesModel> subjectsList;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_name;

        public ViewHolder(View view) {
            super(view);
            tv_class_name = view.findViewById(R.id.tv_class_name);
        }
    }


    public selectTransportTypeAdapter(Context context, ArrayList<TransVehiclesModel> subjectsList, IItemListener<TransVehiclesModel> iItemListener) {
        this.subjectsList = subjectsList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_popup_select_class_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler re-reads holder.getAdapterPosition() rather than using this bound
        // position, which can be stale once rows move.
        final TransVehiclesModel subject = subjectsList.get(position);
        holder.tv_class_name.setText(subject.getVehicleType());

        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags below change, so it still sees the previous
                // selection.
                iItemListener.onItemClick(subject, holder.getAdapterPosition());

                // Clears every flag except the tapped index, keeping at most one row selected;
                // tapping index 2 of 4 leaves only index 2 true.
                for (int i = 0; i < subjectsList.size(); i++) {
                    if (i == holder.getAdapterPosition()) {
                        subjectsList.get(i).setSelected(true);
                    } else {
                        subjectsList.get(i).setSelected(false);
                    }
                }
                // A full rebind is needed so the previously selected row is recoloured too, not
                // only the tapped one.
                notifyDataSetChanged();
            }
        });

        // Both branches set a colour because a recycled holder keeps the colour of the last item
        // it showed.
        if (subject.isSelected()) {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }

    }

    @Override
    public int getItemCount() {
        return subjectsList.size();
    }
}
