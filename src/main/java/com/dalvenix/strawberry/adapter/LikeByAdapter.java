/*
 * Binds each LikeBy in the caller's list to a like_by_list_item row and holds that list by
 * reference. Each bind sets the name in Constant.regular. It then loads the photo through Picasso
 * into the row's round image, with the no-profile icon as placeholder and error image.
 */
package com.dalvenix.strawberry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows of the "liked by" list: the user's photo and name.
 */
public class LikeByAdapter extends RecyclerView.Adapter<LikeByAdapter.ViewHolder> {
    private Context mcontext;
    private ArrayList<LikeBy> mDataset;

    public LikeByAdapter(Context mcontext, ArrayList<LikeBy> myDataset) {
        this.mcontext = mcontext;
        mDataset = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mcontext is used only to fetch the no-profile icon.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_by_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LikeBy obj = mDataset.get(position);
        holder.tv_name.setText(obj.getName());
        // Constant.regular is the Ubuntu font, or the system default if the app context or the
        // asset was missing when Constant loaded.
        holder.tv_name.setTypeface(Constant.regular);
        // No photo loads nothing, so the placeholder stays.
        String photo = obj.getPhoto() == null || obj.getPhoto().isEmpty() ? null : "https://pro.school-app.example" + obj.getPhoto();
        // Picasso cancels any earlier load into this recycled image view, so a late reply for a
        // previous row can't overwrite it.
        Picasso.get().load(photo)
                .placeholder(Generic.getIcNoProfileBig(mcontext))
                .error(Generic.getIcNoProfileBig(mcontext))
                .into(holder.user_img);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CircleImageView user_img;

        public ViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            user_img = v.findViewById(R.id.user_img);
        }
    }
}
