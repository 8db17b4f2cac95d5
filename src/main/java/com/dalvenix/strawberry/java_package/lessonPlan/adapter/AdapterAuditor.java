/*
 * Shows a list of auditor entries as checkboxes and keeps each entry's checked flag in step with
 * its checkbox. The list given to the constructor or to setData is held by reference, and every
 * tick writes back into it, so a caller reading getData afterwards sees which entries were picked.
 * Binding sets the checkbox from the model; a click writes the checkbox state into the model and
 * then rebinds that row.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.lessonPlan.AuditorLstModel;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterAuditor extends RecyclerView.Adapter<AdapterAuditor.ViewHolder> {

    private Context context;
    ArrayList<AuditorLstModel> auditorList;
    private IItemListener<AuditorLstModel> iItemListener;

    public AdapterAuditor(Context context, ArrayList<AuditorLstModel> auditorList, IItemListener<AuditorLstModel> iItemListener) {
        this.auditorList = auditorList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Replaces the backing list by reference and redraws every row, so later ticks change this new
     * list.
     */
    public void setData(ArrayList<AuditorLstModel> auditorList) {
        this.auditorList = auditorList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter edits, not a copy, so checked flags set by taps are
     * visible here.
     */
    public ArrayList<AuditorLstModel> getData() {
        return auditorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_subject_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        AuditorLstModel model=auditorList.get(position);

        holder.cbSubject.setText(model.getAuditor());
        // Rows are recycled, so the state is set both ways from the model; setting only true would
        // leave a reused row ticked from an earlier entry.
        if(model.isChecked())
            holder.cbSubject.setChecked(true);
        else
            holder.cbSubject.setChecked(false);

        holder.cbSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time onClick runs the CheckBox has already toggled, so its state is the
                // new choice; the position is read now, not at bind time, so it follows any shift
                // in the list.
                if(holder.cbSubject.isChecked())
                auditorList.get(holder.getAdapterPosition()).setChecked(true);
                else
                    auditorList.get(holder.getAdapterPosition()).setChecked(false);

                // Rebinding makes the row redraw from the flag just written.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return auditorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSubject;
        public ViewHolder(View itemView) {
            super(itemView);
            cbSubject=itemView.findViewById(R.id.cb_subject);
        }
    }
}
