/*
 * Displays a list of classes as checkboxes, one per class, and records each tick in that class's
 * checked flag. The list given to the constructor or to setmData is held by reference and edited
 * in place, so the caller can read the chosen classes from its own list. Binding copies the model
 * flag to the checkbox; a click copies the checkbox back to the model and rebinds the row.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterMultipleClassSelection extends RecyclerView.Adapter<AdapterMultipleClassSelection.ViewHolder> {

    private Context context;
    ArrayList<Classes> classList;
    private IItemListener<Classes> iItemListener;

    public AdapterMultipleClassSelection(Context context, ArrayList<Classes> classList, IItemListener<Classes> iItemListener) {
        this.classList = classList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setmData(ArrayList<Classes> classList) {
        this.classList = classList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_subject_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Classes model = classList.get(position);
        holder.cbSubject.setText(model.getClassName());
        // Set in both directions because holders are recycled; an unticked class must clear a tick
        // left over from the entry the holder showed before.
        if (model.isChecked())
            holder.cbSubject.setChecked(true);
        else holder.cbSubject.setChecked(false);

        holder.cbSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped when onClick runs, so its state is the user's
                // new choice. The current adapter position is used so the write lands on the right
                // class after any list shift.
                if (holder.cbSubject.isChecked())
                    classList.get(holder.getAdapterPosition()).setChecked(true);
                else
                    classList.get(holder.getAdapterPosition()).setChecked(false);
                // Rebinding redraws the row from the flag just written.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            cbSubject = itemView.findViewById(R.id.cb_subject);
        }
    }
}
