/*
 * Lists classes by name so the user can pick one, reports the tapped entry to an IItemListener,
 * and after a tap keeps exactly one entry marked through each Classes object's checked flag. The
 * flags live on the objects in the list the caller passed in, so the selection stays with that
 * list. Each bind reads the flag to colour the name; a tap rewrites every flag and redraws all
 * rows.
 */
package com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class select_class_adapter extends RecyclerView.Adapter<select_class_adapter.ViewHolder> {

    private ArrayList<Classes> _ClassList;
    private Context context;
    private IItemListener<Classes> iItemListener;

    public select_class_adapter(Context context, ArrayList<Classes> _ClassList, IItemListener<Classes> iItemListener) {
        this._ClassList = _ClassList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_popup_select_class_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {

        // Captured as final so the click handler reports the entry this row was bound to.
        final Classes classes = _ClassList.get(i);
        holder.tv_class_name.setText(classes.getClassName());

        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flags change, so during the callback the previous
                // selection is still marked.
                iItemListener.onItemClick(classes, holder.getAdapterPosition());
                // Checks the tapped row and clears every other entry; tapping row 2 of 4 leaves
                // only entry 2 checked. The full refresh then recolours both the old and the new
                // selection.
                for (int j = 0; j < _ClassList.size(); j++) {
                    if (j == holder.getAdapterPosition()) {
                        _ClassList.get(j).setChecked(true);
                    } else {
                        _ClassList.get(j).setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        // highlight the text colour of the selected class
        if (classes.isChecked()) {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return _ClassList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
