/*
 * Shows teachers as rows with a photo and a name. Tapping a row opens FragmentWClassWiseList for
 * that teacher, with the teacher's user id as the "user_id" argument. That fragment goes into the
 * same fl_weekly_plan_list container used by ActivityCoordinatorSelection, through the hosting
 * BaseActivity. The list is held by reference. setmData swaps it, and clearData empties it in
 * place, which also empties the caller's list.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTeacherList extends RecyclerView.Adapter<AdapterTeacherList.UserViewHolder> {

    private Context mContext;
    private ArrayList<Classmate> mData;

    public AdapterTeacherList(Context mContext, ArrayList<Classmate> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Swaps in a new list reference and redraws. A null list shows zero rows.
     */
    public void setmData(ArrayList<Classmate> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_teacher_list, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        // The row's teacher is read by adapter position. The click handler below reads it again at
        // tap time.
        final Classmate bean = mData.get(holder.getAdapterPosition());

        // The photo URL is a fixed base address plus the photo path. Both network and memory
        // caching are turned off, so the image is fetched again on every bind. The default profile
        // icon is shown while loading and also on failure.
        Picasso.get()
                .load("https://pro.school.example" + bean.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(mContext))
                .error(Generic.getIcNoProfileBig(mContext))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.ivImage);

        holder.tvNameSection.setText(bean.getName());

        holder.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The id is turned into text by concatenating it with an empty string, so 42
                // becomes "42". It is read by the position at tap time, not from bean.
                bundle.putString("user_id",""+mData.get(holder.getAdapterPosition()).getUserID());
                FragmentWClassWiseList fragmentWClassWiseList = new FragmentWClassWiseList();
                fragmentWClassWiseList.setArguments(bundle);
                ((BaseActivity)mContext).replaceFragment(fragmentWClassWiseList, R.id.fl_weekly_plan_list, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData != null ? mData.size() : 0;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvNameSection;
        private LinearLayout llUser;

        UserViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvNameSection = (TextView) itemView.findViewById(R.id.tv_name_section);
            llUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
        }
    }

    /**
     * Empties the current list in place and redraws. mData must be non-null, or clear() throws.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
