/*
 * RecyclerView adapter for the student all-assignments list. Each row shows the title with the
 * subject in brackets, three converted dates, and the uploader's name and photo. Taps on the photo
 * or the View button go to one listener, with a type code of 0 or 1. The list is held by reference
 * and replaced as a whole through setData.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.listener.IItemListenerWithType;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StuAssignmentAdapter extends RecyclerView.Adapter<StuAssignmentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Sub_Assi> mDataSet;
    private IItemListenerWithType<Sub_Assi> iItemListener;

    public StuAssignmentAdapter(Context mContext, ArrayList<Sub_Assi> mDataSet, IItemListenerWithType<Sub_Assi> iItemListener) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
        this.iItemListener = iItemListener;
    }

    /**
     * Replaces the held list reference and asks for every row to be bound again. The caller's list
     * is not copied, so later changes to it show on the next bind.
     */
    public void setData(ArrayList<Sub_Assi> mDataSet) {
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StuAssignmentAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.stu_assignment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StuAssignmentAdapter.ViewHolder holder, int position) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(new SpannableString(mDataSet.get(position).getTitle() + "  "));
        SpannableString str3 = new SpannableString("(" + mDataSet.get(position).getSubject() + ")");
        // The span length is the subject length plus 2, to cover both brackets: for subject Math,
        // (Math) has 6 characters and the colour runs over 0 to 6, the whole bracketed part.
        str3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_color)), 0, mDataSet.get(position).getSubject().length() + 2, 0);
        str.append(str3);
        holder.tvWord.setText(str, TextView.BufferType.SPANNABLE);
        holder.tvUpdatedOn.setText(Constant.date_converter2(mDataSet.get(position).getUploadedOn()));
        holder.tvAssignmentOn.setText(Constant.date_converter2(mDataSet.get(position).getAsgDate()));
        holder.tvSubmittedOn.setText(Constant.date_converter2(mDataSet.get(position).getSubmitDate()));
        holder.tvStaffName.setText(mDataSet.get(position).getUpdateBy());
        // The photo path is appended to the fixed host. NO_CACHE on both policies makes Picasso
        // skip its memory and disk caches when reading, so each bind downloads the image again.
        // The same no-profile icon serves as both placeholder and error image.
        Picasso.get()
                .load("https://portal.example" + mDataSet.get(position).getPhoto())
                .fit()
                .error(Generic.getIcNoProfileBig(mContext))
                .placeholder(Generic.getIcNoProfileBig(mContext))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.civStaffPic);
        holder.civStaffPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so rows moved
                // by later changes still report their current item. NO_POSITION means the row is
                // being removed or the data was just replaced, and the tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Type 0 marks a photo tap.
                iItemListener.onItemClick(mDataSet.get(holder.getAdapterPosition()), holder.getAdapterPosition(), 0);
            }
        });
        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Type 1 marks the View button, which StuAssignmentActivity uses to open the
                // assignment.
                iItemListener.onItemClick(mDataSet.get(holder.getAdapterPosition()), holder.getAdapterPosition(), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Holds the row views, found once per inflated row so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWord;
        public TextView tvSubjectName;
        public TextView tvUpdatedOn;
        public TextView tvAssignmentOn;
        public TextView tvSubmittedOn;
        public TextView tvStaffName;
        public TextView tvView;
        public CircleImageView civStaffPic;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvSubjectName = itemView.findViewById(R.id.tvSubjectName);
            tvUpdatedOn = itemView.findViewById(R.id.tvUpdatedOn);
            tvAssignmentOn = itemView.findViewById(R.id.tvAssignmentOn);
            tvSubmittedOn = itemView.findViewById(R.id.tvSubmittedOn);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvView = itemView.findViewById(R.id.tvView);
            civStaffPic = itemView.findViewById(R.id.civStaffPic);
        }
    }
}
