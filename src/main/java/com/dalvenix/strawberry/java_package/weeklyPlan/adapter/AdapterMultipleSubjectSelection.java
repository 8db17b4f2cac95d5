/*
 * Shows one checkbox per subject and keeps each SubjectsModel's selected flag in step with its
 * box. The list is held by reference, so the caller reads the selections from the same list it
 * passed to the constructor or to setmData.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterMultipleSubjectSelection extends RecyclerView.Adapter<AdapterMultipleSubjectSelection.ViewHolder> {

    ArrayList<SubjectsModel> subjectsList;
    private Context context;
    private IItemListener<SubjectsModel> iItemListener;

    public AdapterMultipleSubjectSelection(Context context, ArrayList<SubjectsModel> subjectsList, IItemListener<SubjectsModel> iItemListener) {
        this.subjectsList = subjectsList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Replaces the list reference and redraws every row, so later clicks update the new list's
     * models.
     */
    public void setmData(ArrayList<SubjectsModel> subjectsList) {
        this.subjectsList = subjectsList;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            cbSubject = (CheckBox) itemView.findViewById(R.id.cb_subject);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_popup_select_subject_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SubjectsModel mData = subjectsList.get(position);
        holder.cbSubject.setText(mData.getSubjectName());
        // The checked state is set from the model on every bind, so a recycled checkbox never
        // keeps the previous row's tick.
        if(mData.isSelected()){
            holder.cbSubject.setChecked(true);
        }else{
            holder.cbSubject.setChecked(false);
        }

        holder.cbSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when the click arrives, so its new state is
                // copied to the model at the current position. notifyItemChanged then rebinds that
                // row from the model.
                if(holder.cbSubject.isChecked()) {
                    subjectsList.get(holder.getAdapterPosition()).setSelected(true);
                }else{
                    subjectsList.get(holder.getAdapterPosition()).setSelected(false);
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectsList.size();
    }
}
