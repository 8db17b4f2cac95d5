/*
 * Shows staff members in a grid from the static ActivityPTimeTable.contactsArrayList, each with a
 * name and a circular photo loaded by Picasso. Tapping a row opens Activity_TimeTable in
 * teacher-wise mode with the staff member's name and user ID, or shows a snackbar when offline.
 * Like AdapterClasses, it keeps no copy of the data, so the row count and contents follow the
 * static field.
 */
package com.dalvenix.strawberry.java_package.time_table.principle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.time_table.Activity_TimeTable;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterTeacherList extends RecyclerView.Adapter<AdapterTeacherList.ViewHolder> {

    private Context context;

    public AdapterTeacherList(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_principle_timetable_teacher_wise, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The model is looked up at bind time from the shared static list that getTeacherList
        // assigns.
        Classmate model = ActivityPTimeTable.contactsArrayList.get(position);
        holder.tv_name.setText(model.getName());

        // The photo URL is the site root followed by the model's relative path. NO_CACHE on both
        // the network and memory policies makes each bind fetch the image again. The same
        // no-profile icon is used while loading and when loading fails.
        Picasso.get().load("https://school-portal.example" + model.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.civ_image);

        // The listener sits on the whole row container, so tapping the photo or the name both open
        // the timetable.
        holder.ll_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connection.isNetworkAvailable()) {
                    Intent intent = new Intent(context, Activity_TimeTable.class);
                    intent.putExtra("type", 3);
                    // Teacher mode sends teacherWise and the staff member's user ID as receiverID,
                    // where class mode sends classWise and classID.
                    intent.putExtra("teacherWise", true);
                    // The position is read at click time, so name and ID come from the row's
                    // current place in the list.
                    intent.putExtra("bellowTitle", ActivityPTimeTable.contactsArrayList.get(holder.getAdapterPosition()).getName());
                    intent.putExtra("receiverID", ActivityPTimeTable.contactsArrayList.get(holder.getAdapterPosition()).getUserID());
                    context.startActivity(intent);
                } else {
                    Generic.setSnackBar((Activity) context, Constant.INTERNET_CONNECTION);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while getTeacherList has the shared list cleared, so no stale rows show during
        // loading.
        return ActivityPTimeTable.contactsArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        CircleImageView civ_image;
        LinearLayout ll_;


        /**
         * Views are looked up once per holder and reused each time the holder is rebound to
         * another staff member.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            civ_image = (CircleImageView) itemView.findViewById(R.id.civ_image);
            ll_ = (LinearLayout) itemView.findViewById(R.id.ll_);

        }
    }
}
