/*
 * Binds the staff entries for the selection popup, highlighting the row whose user ID matches the
 * one given at construction. An ID of 0 marks the "All" entry, which shows a group icon instead of
 * a fetched photo. A tapped row is reported back to the listener as the entry and its current
 * position.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.listener.IItemListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Classmate> staffArrayList;
    private IItemListener<Classmate> iItemListener;
    /**
     * The ID of the current selection, fixed at construction and used only for row highlighting.
     * -1 matches no row, so nothing is highlighted before the first pick.
     */
    private int userId;

    public TeacherListAdapter(Context context, ArrayList<Classmate> staffArrayList, int userId, IItemListener<Classmate> iItemListener) {
        this.context = context;
        this.staffArrayList = staffArrayList;
        this.iItemListener = iItemListener;
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_staff_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tvName.setText(staffArrayList.get(position).getName());
        viewHolder.tvDesignation.setText(staffArrayList.get(position).getDesignation());

        // Every bind sets one of the two background colours. Recycled views therefore never keep
        // the highlight from a previous row.
        if (staffArrayList.get(position).getUserID() == userId) {
            viewHolder.llData.setBackgroundColor(context.getResources().getColor(R.color.light_hai));
        } else {
            viewHolder.llData.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // User ID 0 is the "All" entry that the activity prepends to the list.
        if (staffArrayList.get(position).getUserID() != 0) {
            viewHolder.tvDesignation.setVisibility(View.VISIBLE);
            // The photo is loaded from the stored path appended to the server's base address. The
            // default profile image is shown while loading and when loading fails.
            Picasso.get()
                    .load("https://portal.school-app.example" + staffArrayList.get(position).getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(context))
                    .error(Generic.getIcNoProfileBig(context))
                    .into(viewHolder.civStaffPic);
        } else {
            // A pending photo load is cancelled on a recycled view, so a late result cannot
            // replace the group icon.
            Picasso.get().cancelRequest(viewHolder.civStaffPic);
            viewHolder.civStaffPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_users_group));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, not taken from the bind. This
                // reports the row's current place even if the list changed after binding.
                iItemListener.onItemClick(staffArrayList.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return staffArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvDesignation;
        public CircleImageView civStaffPic;
        public LinearLayout llData;


        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            civStaffPic = itemView.findViewById(R.id.civStaffPic);
            llData = itemView.findViewById(R.id.llData);
        }
    }
}
