/*
 * Shows user search results in a RecyclerView. Each row gets a circular photo loaded by Picasso, a
 * name line and a designation line, and tapping the row opens a details screen with the user's id
 * and type as Intent extras. The list lives in mData, which callers replace with setmData or empty
 * with clearData. Both of those call notifyDataSetChanged, so every visible row is rebound, and
 * getItemCount treats a null list as empty.
 */
package com.dalvenix.strawberry.java_package.askForSearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.SearchActivity;
import com.dalvenix.strawberry.java_package.askForSearch.activity.StudentDetailsActivity;
import com.dalvenix.strawberry.java_package.askForSearch.activity.TeacherDetailsActivity;
import com.dalvenix.strawberry.java_package.askForSearch.common.AppConstant;
import com.dalvenix.strawberry.java_package.askForSearch.common.UrlConstant;
import com.dalvenix.strawberry.java_package.askForSearch.model.UserSearchResponse;
import com.dalvenix.strawberry.java_package.askForSearch.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    private Context mContext;
    /**
     * Stored by reference, so later edits the caller makes to this list show on screen only after
     * a notify call.
     */
    private ArrayList<UserSearchResponse.ResultBean> mData;

    public UserAdapter(Context context, ArrayList<UserSearchResponse.ResultBean> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    public void setmData(ArrayList<UserSearchResponse.ResultBean> mData) {
        this.mData = mData;

        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final UserSearchResponse.ResultBean resultBean = mData.get(holder.getAdapterPosition());
        String name;

        // BASE_URL is joined directly to the photo path with no separator. The same drawable is
        // used as placeholder and error image, so a failed load looks the same as one still in
        // progress.
        Picasso.get().load(UrlConstant.BASE_URL + resultBean.getPhoto()).transform(new CircleTransform())
                .placeholder(R.drawable.shape_rect_trans).error(R.drawable.shape_rect_trans).into(holder.ivImage);

        // Type 1 matches AppConstant.TYPE_STUDENT: a name "R" with class "7B" shows as "R, 7B".
        // The designation is set to empty because a recycled holder may still show the previous
        // row's text.
        if (resultBean.getUserType() == 1) {
            name = resultBean.getName() + ", " + resultBean.getClassName();
            holder.tv_user_designation.setText("");
        } else {
            name = resultBean.getName();
            holder.tv_user_designation.setText(resultBean.getDesignation());
        }
        holder.tvNameSection.setText(name);
        // A new listener replaces the old one on every bind, so a recycled row opens the result it
        // currently shows.
        holder.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is chosen by SearchActivity.USER_TYPE: 1 opens the student screen and
                // any other value opens the teacher screen. The extras come from this row.
                mContext.startActivity(new Intent(mContext, SearchActivity.USER_TYPE == 1 ? StudentDetailsActivity.class : TeacherDetailsActivity.class).putExtra(AppConstant.USER_ID, resultBean.getUserID())
                        .putExtra(AppConstant.USER_TYPE, resultBean.getUserType()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void clearData() {
        // Assigns a new empty list, so the list the caller handed in is left as it was.
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvNameSection;
        private LinearLayout llUser;
        private TextView tv_user_designation;


        UserViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvNameSection = (TextView) itemView.findViewById(R.id.tv_name_section);
            llUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
            tv_user_designation = (TextView) itemView.findViewById(R.id.tv_user_designation);
        }
    }
}
