/*
 * Shows a list of per-date SMS consumption records in a RecyclerView, one row per record with a
 * 1-based serial number, the sent-on text and the count rendered underlined through HTML. The list
 * reference given to the constructor or setData is held as is and read on every bind, click and
 * size query, so it must be non-null while the adapter is attached. Row clicks are passed to the
 * supplied listener with the record and its current adapter position.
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
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class DailyConsumptionSmsAdapter extends RecyclerView.Adapter<DailyConsumptionSmsAdapter.ViewHolder> {

    private IItemListener<SMSConsumptionResponse>iItemListener;
    private Context context;
    private ArrayList<SMSConsumptionResponse> dailyConsumptionSmsArrayList;

    public DailyConsumptionSmsAdapter(Context context, ArrayList<SMSConsumptionResponse> dailyConsumptionSmsArrayList,IItemListener<SMSConsumptionResponse>iItemListener) {
        this.context=context;
        this.dailyConsumptionSmsArrayList=dailyConsumptionSmsArrayList;
        this.iItemListener=iItemListener;
    }

    public void setData(ArrayList<SMSConsumptionResponse> dailyConsumptionSmsArrayList)
    {
        // Swaps the list reference and refreshes everything; there is no diffing, so every visible
        // row rebinds.
        this.dailyConsumptionSmsArrayList=dailyConsumptionSmsArrayList;
        notifyDataSetChanged();
    }

    @Override
    public DailyConsumptionSmsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_consumption_sms_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The serial number is position plus one, so position 0 shows "1.".
        viewHolder.tvSNo.setText((position+1)+".");
        viewHolder.tvSentOn.setText(dailyConsumptionSmsArrayList.get(position).getSentOn());
        // Wrapping the count in u tags makes Html.fromHtml render it underlined; a count of 12
        // shows as an underlined "12".
        String html = "<u>" + dailyConsumptionSmsArrayList.get(position).getCount() + "</u>";
        viewHolder.tvSmsCount.setText(Html.fromHtml(html));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, because
                // rows can shift after binding. NO_POSITION means the holder is detached or
                // awaiting layout, so the click is dropped.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                iItemListener.onItemClick(dailyConsumptionSmsArrayList.get(adapterPosition),adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list reference is null.
        return dailyConsumptionSmsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSentOn, tvSmsCount, tvSNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSentOn = itemView.findViewById(R.id.tvSentOn);
            tvSmsCount = itemView.findViewById(R.id.tvSmsCount);
            tvSNo = itemView.findViewById(R.id.tvSNo);
        }
    }
}
