package com.dalvenix.strawberry.java_package.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;

import java.util.ArrayList;

/**
 * Binds Notice rows. It keeps the caller's list itself, not a copy, so add changes that list too.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    private ArrayList<Notice> mDataset;
    public Context mcontext;
    String islike_dislike;
    String thid;

    public NoticeAdapter( Context context, ArrayList<Notice> myDataset ) {
        mDataset = myDataset;
        mcontext = context;
    }
    /**
     * position must lie between 0 and the current size, or ArrayList.add throws.
     */
    public void add(int position, Notice item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(String item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public NoticeAdapter.ViewHolder onCreateViewHolder( ViewGroup p, int viewType) {
        View v1 = LayoutInflater.from(p.getContext())
                .inflate(R.layout.activity_notice_single_item, p, false);
        ViewHolder vh = new ViewHolder(v1);
        return vh;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView notice, date, new2, pdf, text, clock;
        public TextView tvUpdatedOn;
        private RelativeLayout rel_main;

        public ViewHolder(View v) {
            super(v);
            notice = v.findViewById(R.id.notice);
            date = v.findViewById(R.id.date);
            new2 = v.findViewById(R.id.new_);
            pdf = v.findViewById(R.id.pdf);
            text = v.findViewById(R.id.text);
            clock = v.findViewById(R.id.clock);
            rel_main = v.findViewById(R.id.rel_main);
            tvUpdatedOn = v.findViewById(R.id.tvUpdatedOn);
        }
    }

    @Override
    public void onBindViewHolder(NoticeAdapter.ViewHolder holder, int position) {

        // Any exception while binding is caught at the end, and the row keeps whatever its
        // recycled holder last showed.
        try {
            Typeface roboto = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
            Typeface ubuntu = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Regular.ttf");

            final Notice notice_post = mDataset.get(position);
            // Null heading, date or updated-on values skip setText, so a recycled holder keeps the
            // previous row's text in that view.
            if (notice_post.getHeading() != null) {
                holder.notice.setText(notice_post.getHeading());
                holder.notice.setTypeface(ubuntu);
            }
            if (notice_post.getNoticeDate() != null) {
                String mydate = notice_post.getNoticeDate();

                String formattedDate = Generic.getDateFormatted(mydate);
                holder.date.setText(formattedDate);
            }
            if (notice_post.getUpdatedOn() != null){
                String updatedOnDate = Generic.getDateTimeFormatted(notice_post.getUpdatedOn());
                holder.tvUpdatedOn.setText(updatedOnDate);
            }

            int noticeIsNew = mDataset.get(position).getIsNew();
            int noticeIsRead = mDataset.get(position).getIsRead();
            int hasAttchment = mDataset.get(position).getHasAttachment();
            // Any non-zero isNew shows the badge in the light font.
            if (noticeIsNew == 0) {
                holder.new2.setVisibility(View.GONE);
            } else
            {
                holder.new2.setVisibility(View.VISIBLE);
                holder.new2.setTypeface(roboto);
            }

            // unread notices get a highlighted background
            if (noticeIsRead == 0) {
                holder.rel_main.setBackgroundColor(mcontext.getResources().getColor(R.color.unread));
            } else {
                holder.rel_main.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            }

            // Rows with an attachment always show the pdf marker and keep text hidden, whatever
            // Detail holds.
            if (hasAttchment == 0) {
                holder.text.setVisibility(View.GONE);
                holder.pdf.setVisibility(View.GONE);
            } else {
                if (notice_post.getDetail()==null || notice_post.getDetail().equalsIgnoreCase("") || notice_post.getDetail().equalsIgnoreCase(" ")) {
                    holder.pdf.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.GONE);
                } else {
                    holder.pdf.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
