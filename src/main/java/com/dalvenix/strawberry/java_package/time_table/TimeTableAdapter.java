/*
 * Binds TimeTable rows to the time_table_item layout for the day fragments, keeping the list they
 * pass in by reference. onBindViewHolder fills two text views with subject and teacher, choosing
 * which view gets which from the user type read in the constructor, then shows the period number
 * with an ordinal suffix from getDayNumberSuffix. add and remove change that shared list and send
 * the matching single-item notification, so RecyclerView updates only that row.
 */
package com.dalvenix.strawberry.java_package.time_table;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {
    public Context mcontext;
    private ArrayList<TimeTable> mDataset;
    /**
     * Read once from ConstantsResUserVar in the constructor; onBindViewHolder compares it with
     * "3", ignoring case.
     */
    private String user_id;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView period2,text3,text,text2,subject;
        /**
         * Captured from the freshly inflated views so the catch in onBindViewHolder can put a
         * recycled holder back to its layout colours after an earlier bind applied the app colour.
         */
        private final ColorStateList textDefaultColors, text2DefaultColors;
        public static final int DIALOG_LOADING=1;

        public ViewHolder(View v) {
            super(v);
            period2 = (TextView) v.findViewById(R.id.period2);
            text3 = (TextView) v.findViewById(R.id.text3);
            text = (TextView) v.findViewById(R.id.text);
            text2 = (TextView) v.findViewById(R.id.text2);
            subject = (TextView) v.findViewById(R.id.subject);
            textDefaultColors = text.getTextColors();
            text2DefaultColors = text2.getTextColors();
        }
    }

    /**
     * position must lie from 0 to the list size, or ArrayList.add throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void add(int position, TimeTable item) {
        mDataset.add(position, item);
        notifyItemInserted(position);

    }

    /**
     * Finds the item by equals; when indexOf gives -1 the method returns without touching the list
     * or notifying.
     */
    public void remove(String item) {
        int position = mDataset.indexOf(item);
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here after
     * a notify call.
     */
    public TimeTableAdapter(Context context, ArrayList<TimeTable> myDataset) {
        mDataset = myDataset;
        mcontext=context;
        user_id= ConstantsResUserVar.USER_TYPE_APP_USER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_table_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            TimeTable obj = mDataset.get(position);
            String subjectstring = obj.getSubject();
            String teachName = obj.getTeachBy();
            // With user type "3", period2 gets the subject and subject gets the teacher; otherwise
            // the two are swapped. A null value leaves that view's earlier text in place.
            if (user_id.equalsIgnoreCase("3")) {
                if (null != subjectstring) {
                    holder.period2.setText(subjectstring);
                }
                if (null != teachName) {
                    holder.subject.setText(teachName);
                }
            } else {

                if (null != subjectstring) {
                    holder.subject.setText(subjectstring);
                }
                if (null != teachName) {
                    holder.period2.setText(teachName);
                }
            }
            String Period = obj.getPeriod();
            holder.text.setText(Period);

            // Integer.parseInt throws for a null or non-numeric Period, which jumps to the catch;
            // for "2" the suffix is "nd".
            String suffix = getDayNumberSuffix(Integer.parseInt(Period));
            // getDayNumberSuffix returns a string for every int, so after a successful parse the
            // suffix and the app colour on both views are always applied.
            if(suffix!=null){
                holder.text2.setText(suffix);
                holder.text2.setTextColor(mcontext.getResources().getColor(R.color.app_color));
                holder.text.setTextColor(mcontext.getResources().getColor(R.color.app_color));

            }
        } catch (Exception e) {
            // Reached on a parse failure or an out-of-range position: the suffix is cleared and
            // both views return to the colours saved in the ViewHolder, so a recycled row does not
            // keep the app colour.
            holder.text2.setText("");
            holder.text.setTextColor(holder.textDefaultColors);
            holder.text2.setTextColor(holder.text2DefaultColors);
        }

    }
    /**
     * 11, 12 and 13 take "th" before the last-digit switch, so 12 gives "th" rather than "nd";
     * otherwise the last digit decides, e.g. 22 % 10 = 2 gives "nd" and 5 gives "th".
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from the shared list, so it reflects changes made to that list once
        // RecyclerView is notified.
        return mDataset.size();
    }
}
