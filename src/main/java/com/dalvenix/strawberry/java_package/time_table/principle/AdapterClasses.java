/*
 * Lists class names taken straight from the static ActivityPTimeTable._ClassList. Tapping a name
 * opens Activity_TimeTable in class-wise mode with the class name and ID, or shows a snackbar when
 * offline. The adapter holds no data of its own, so its count and rows always reflect whatever
 * list that static field currently points to.
 */
package com.dalvenix.strawberry.java_package.time_table.principle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.time_table.Activity_TimeTable;

public class AdapterClasses extends RecyclerView.Adapter<AdapterClasses.ViewHolder> {

    private Context context;

    public AdapterClasses(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_principle_timetable_class_wise, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Reads the row from the shared static list at bind time, so the list must not be replaced
        // without a matching notify call.
        holder.tv_class_name.setText(ActivityPTimeTable._ClassList.get(position).getClassName());
        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, so a list loaded while online still refuses
                // to open a timetable offline.
                if (Connection.isNetworkAvailable()) {
                    Intent intent = new Intent(context, Activity_TimeTable.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("classWise", true);
                    // getAdapterPosition is read at click time instead of using the captured
                    // position, so the extras follow the row's current place in the list.
                    intent.putExtra("bellowTitle", ActivityPTimeTable._ClassList.get(holder.getAdapterPosition()).getClassName());
                    intent.putExtra("classID", ActivityPTimeTable._ClassList.get(holder.getAdapterPosition()).getClassID());
                    context.startActivity(intent);
                } else {
                    // The cast relies on the constructor having received an Activity;
                    // ActivityPTimeTable passes itself.
                    Generic.setSnackBar((Activity) context, Constant.INTERNET_CONNECTION);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the static list, so clearing it in getClassList makes this return 0
        // until new data arrives.
        return ActivityPTimeTable._ClassList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_name;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);

        }
    }
}
