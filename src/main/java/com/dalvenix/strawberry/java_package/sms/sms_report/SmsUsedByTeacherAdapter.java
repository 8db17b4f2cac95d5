/*
 * Lists staff members and their SMS totals in sms_uses_by_teacher_item rows. Each row shows a
 * serial number, the name, the designation and the total, which is underlined. setData replaces
 * the whole list and redraws every row.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class SmsUsedByTeacherAdapter extends RecyclerView.Adapter<SmsUsedByTeacherAdapter.ViewHolder> {

    /**
     * Held by reference; setData replaces it and does not copy it.
     */
    private ArrayList<Classmate> staffSmsArrayList;
    private Context context;
    private IItemListener<Classmate> iItemListener;

    public SmsUsedByTeacherAdapter(Context context, ArrayList<Classmate> staffSmsArrayList, IItemListener<Classmate> iItemListener) {
        this.context = context;
        this.staffSmsArrayList = staffSmsArrayList;
        this.iItemListener = iItemListener;
    }

    public void setData(ArrayList<Classmate> staffSmsArrayList) {
        this.staffSmsArrayList = staffSmsArrayList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_uses_by_teacher_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Numbering starts at one, so position 0 reads "1.".
        holder.tvSNo.setText(position + 1 + ".");
        holder.tvName.setText(staffSmsArrayList.get(position).getName());
        holder.tvDesignation.setText(staffSmsArrayList.get(position).getDesignation());
        // The total is wrapped in underline tags and parsed with Html.fromHtml, so a total of 12
        // is shown as an underlined 12.
        String count = "<u>" + staffSmsArrayList.get(position).getTotalSMS() + "</u>";
        holder.tvSmsCount.setText(Html.fromHtml(count));

    }

    @Override
    public int getItemCount() {
        return staffSmsArrayList.size();
    }

    /**
     * Finds the four text views once per created row, so binding only assigns text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDesignation;
        public TextView tvSmsCount;
        public TextView tvSNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDesignation = (TextView) itemView.findViewById(R.id.tvDesignation);
            tvSmsCount = (TextView) itemView.findViewById(R.id.tvSmsCount);
            tvSNo = (TextView) itemView.findViewById(R.id.tvSNo);
        }
    }
}
