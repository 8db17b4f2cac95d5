/*
 * RecyclerView adapter that renders a list of Notice items as circular rows using the
 * activity_notice_single_item layout. Binding fills the title, circular date and updated-on time,
 * then sets a "new" marker, a read or unread background and an attachment marker from integer
 * flags. add and remove change the list passed in by the caller and notify the recycler of the
 * single position affected. Any exception during binding is swallowed, so a failing row is left
 * partly bound.
 */
package com.dalvenix.strawberry.java_package.circular;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.notice.Notice;

import java.util.ArrayList;

public class CircularAdapter extends RecyclerView.Adapter<CircularAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference rather than a copy, so add and remove change that same
     * list.
     */
    private ArrayList<Notice> mDataset;
    public Context mcontext;
    String islike_dislike, thid;

    // Provide a suitable constructor (depends on the kind of dataset)
    public CircularAdapter(Context context, ArrayList<Notice> mDataset) {
        this.mDataset = mDataset;
        this.mcontext = context;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView notice, clock, date, tvUpdatedOn;
        private RelativeLayout rel_main;
        public TextView  pdf, new2 , text;




        public ViewHolder(View v) {
            super(v);
            this.notice = (TextView) v.findViewById(R.id.notice);
            this.date = (TextView) v.findViewById(R.id.date);
            this.new2 = (TextView) v.findViewById(R.id.new_);
            this.pdf = (TextView) v.findViewById(R.id.pdf);
            this.text = (TextView) v.findViewById(R.id.text);
            this.clock = (TextView) v.findViewById(R.id.clock);
            this.rel_main = (RelativeLayout) v.findViewById(R.id.rel_main);
            this.tvUpdatedOn = v.findViewById(R.id.tvUpdatedOn);

        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public CircularAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_notice_single_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CircularAdapter.ViewHolder holder, final int position) {
        // The empty catch means a bad item leaves the row with whatever the earlier steps had
        // already set.
        try {
            // Both typefaces are loaded from assets again on every bind.
            Typeface light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
            Typeface regular = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Regular.ttf");
            Notice notice = mDataset.get(position);
            if (notice.getTitle() != null) {
                holder.notice.setText(notice.getTitle());
                holder.notice.setTypeface(regular);
            }

            // The date line is formatted from CirDate.
            if (notice.getCirDate() != null) {
                String update="";
                update= notice.getCirDate();
                String date_converter2 = Constant.date_converter2(update);
                String dateFormatted = Generic.getDateFormatted(update);
                holder.date.setText(dateFormatted);
            }
            if (notice.getUpdatedOn() != null) {
                String update="";
                update= notice.getUpdatedOn();

                // Uses the date-and-time formatter, while the circular date above uses the
                // date-only one.
                String dateFormatted = Generic.getDateTimeFormatted(update);
                holder.tvUpdatedOn.setText(dateFormatted);
            }

            // Only 0 hides the "new" marker; any other value shows it.
            if(notice.getIsNew() == 0){
                holder.new2.setVisibility(View.GONE);
            } else {
                holder.new2.setVisibility(View.VISIBLE);
                holder.new2.setTypeface(light);
            }

            // An isRead value of 0 gets the unread color, and any other value gets white.
            if (notice.getIsRead() == 0) {
                holder.rel_main.setBackgroundColor(mcontext.getResources().getColor(R.color.unread));
            } else {
                holder.rel_main.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            }

            // An hasAttachment of 0 hides both markers. Otherwise both branches below show the pdf
            // marker and hide text, so the message check does not change the result.
            if(notice.getHasAttachment() == 0){
                holder.text.setVisibility(View.GONE);
                holder.pdf.setVisibility(View.GONE);
            }else{
                if (notice.getMessage() != null && !notice.getMessage().equalsIgnoreCase("") && !notice.getMessage().equalsIgnoreCase(" ")) {
                    holder.pdf.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.GONE);
                } else {
                    holder.pdf.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.GONE);
                }

            }


        } catch (Exception e) {

        }


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();

    }

    // Add a new Notice at the specified position
    public void add(int position, Notice item) {
        // The position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Remove the entry found for the given value
    public void remove(String title) {
        int position = -1;
        for (int i = 0; i < mDataset.size(); i++) {
            if (title != null && title.equals(mDataset.get(i).getTitle())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }
}
