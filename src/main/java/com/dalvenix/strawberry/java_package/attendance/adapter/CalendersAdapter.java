/*
 * Shows one calendar card per month in a RecyclerView, and each card holds a GridView filled by a
 * CalenderCellAdapter. Month numbers and their names come from MainActivity.session_month_list and
 * years come from MainActivity.session_year_list. Attendance records come from a map keyed by
 * month name that setData supplies. Row position links all of these: position p uses the p-th
 * month, the p-th year and the records stored under the p-th month name.
 */
package com.dalvenix.strawberry.java_package.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendance.model.RPT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendersAdapter extends RecyclerView.Adapter<CalendersAdapter.ViewHolder> {


    private final String TAG = CalendersAdapter.class.getSimpleName();
    Calendar calendar = Calendar.getInstance();
    private Context mContext;
    private OnItemListener mListener;
    /**
     * Records per month, keyed by the full English month name that setMonthName produces. Its size
     * sets the row count.
     */
    private HashMap<String, ArrayList<RPT>> mList = new HashMap<>();
    private ArrayList<Integer> monthInt;
    private ArrayList<String> months;

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    public CalendersAdapter(Context mContext, OnItemListener listener) {
        this.monthInt = new ArrayList<>();
        this.months = new ArrayList<>();
        this.mContext = mContext;
        this.mListener = listener;
        monthInt.addAll(MainActivity.session_month_list);
        for (int j : monthInt) {
            months.add(setMonthName(j));
        }


    }

    public void addMonth(int mList, int year, ArrayList<RPT> list) {
        notifyDataSetChanged();
    }

    public void setData(HashMap<String, ArrayList<RPT>> list) {
        // clear() acts on the map held before the swap, so passing the same map instance that was
        // set earlier empties it before it is shown.
        mList.clear();
        this.mList = list;
        notifyDataSetChanged();
        Log.v(TAG, "setData: " + mList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_callender, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GridView gridview = holder.itemView.findViewById(R.id.grid1);
        TextView rel_january = holder.itemView.findViewById(R.id.rel_january);
        rel_january.setText(months.get(holder.getAdapterPosition()));
        // A new cell adapter is built on every bind from the current map. The map needs an entry
        // for this month's name, since CalenderCellAdapter calls size() on the records it
        // receives.
        gridview.setAdapter(new CalenderCellAdapter(mContext, monthInt.get(holder.getAdapterPosition()), MainActivity.session_year_list.get(holder.getAdapterPosition()),mList.get(months.get(holder.getAdapterPosition())) ));

        holder.itemView.findViewById(R.id.ll_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so the reported index follows the row even if
                // it has moved since binding.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from the map size, but binding indexes monthInt, months and
        // session_year_list by position. The map must therefore hold no more entries than those
        // lists.
        return mList.size();
    }

    private String setMonthName(int i) {
        String name = "";
        switch (i) {
            case 1:
                name = "January";
                break;
            case 2:
                name = "February";
                break;
            case 3:
                name = "March";
                break;
            case 4:
                name = "April";
                break;
            case 5:
                name = "May";
                break;
            case 6:
                name = "June";
                break;
            case 7:
                name = "July";
                break;
            case 8:
                name = "August";
                break;
            case 9:
                name = "September";
                break;
            case 10:
                name = "October";
                break;
            case 11:
                name = "November";
                break;
            case 12:
                name = "December";
                break;
        }
        return name;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View view) {
            super(view);

        }

    }

    public interface OnItemListener {
        public void onItemClick(int position);
    }
}
