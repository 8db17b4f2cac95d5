/*
 * Lists subjects by name in a RecyclerView and keeps a single selection. A tap passes the subject
 * and its position to the IItemListener, then sets the selected flag on the tapped model only and
 * redraws, so the highlight colour moves to that row. The selected state lives in the
 * SubjectsModel objects of the list the caller passed in, not in the adapter.
 */
package com.dalvenix.strawberry.java_package.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class selectSubjectAdapter extends RecyclerView.Adapter<selectSubjectAdapter.ViewHolder> {
    private ArrayList<SubjectsModel> subjectsList;

    private Context context;
    private IItemListener<SubjectsModel> iItemListener;

    public selectSubjectAdapter(Context context, ArrayList<SubjectsModel> subjectsList, IItemListener<SubjectsModel> iItemListener) {

        this.subjectsList = subjectsList;
        this.context = context;
        this.iItemListener = iItemListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final SubjectsModel subjectsModel = subjectsList.get(position);

        viewHolder.tv_class_name.setText(subjectsModel.getSubjectName());

        // The listener is called before the flags change, so during onItemClick the previous
        // selection is still marked.
        viewHolder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               iItemListener.onItemClick(subjectsModel,viewHolder.getAdapterPosition());
               // Visits every item and leaves only the model at the tapped position selected.
               // getAdapterPosition is read at click time, so it follows any moves made after
               // binding.
               for (int i=0;i<subjectsList.size();i++){
                   if (i==viewHolder.getAdapterPosition()) {
                       subjectsList.get(i).setSelected(true);
                   }
                   else {
                       subjectsList.get(i).setSelected(false);
                   }
               }
                notifyDataSetChanged();

            }
        });

        // The colour is set on every bind, in both branches, so a recycled row never keeps another
        // subject's highlight.
        if (subjectsModel.isSelected()) {
            viewHolder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            viewHolder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }

    }

    @Override
    public int getItemCount() {
        return subjectsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_class_name;
        public ViewHolder(View itemView) {

            super(itemView);

            tv_class_name = itemView.findViewById(R.id.tv_class_name);

        }
    }
}
