/*
 * Presents subjects as a checklist and stores each tick in the matching subject's checked flag.
 * The list handed to the constructor or to setmData is kept by reference and changed in place, so
 * whoever owns that list can read the selected subjects straight from it. On bind the flag drives
 * the checkbox; on click the checkbox drives the flag, and the row is then rebound.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.adapter;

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

    private Context context;
    ArrayList<SubjectsModel> subjectList;
    private IItemListener<SubjectsModel> iItemListener;

    public AdapterMultipleSubjectSelection(Context context, ArrayList<SubjectsModel> subjectList, IItemListener<SubjectsModel> iItemListener) {
        this.subjectList = subjectList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Points the adapter at a new list, held by reference, and refreshes every row.
     */
    public void setmData(ArrayList<SubjectsModel> subjectList) {
        this.subjectList = subjectList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_subject_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SubjectsModel model = subjectList.get(position);
        holder.cbSubject.setText(model.getSubjectName());
        // Both branches are needed since a reused holder may still show the previous subject's
        // tick.
        if (model.isChecked())
            holder.cbSubject.setChecked(true);
        else holder.cbSubject.setChecked(false);

        holder.cbSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state after the tap is the new choice. It is written to the subject
                // at the holder's present position, which stays correct if rows move after
                // binding.
                if (holder.cbSubject.isChecked())
                    subjectList.get(holder.getAdapterPosition()).setChecked(true);
                else
                    subjectList.get(holder.getAdapterPosition()).setChecked(false);
                // Asks for the row to be bound again so the checkbox reflects the stored flag.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            cbSubject = itemView.findViewById(R.id.cb_subject);
        }
    }
}
