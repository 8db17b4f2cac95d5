/*
 * Adapter for the year spinner that draws YearModel entries as fresh text views. The placeholder
 * at position 0 is muted and real years are green; dropdown rows are all black.
 */
package com.dalvenix.strawberry.java_package.staff;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.YearModel;

import java.util.ArrayList;

public class AdapterSpinYear extends ArrayAdapter<YearModel> {
    Context context;
    /**
     * Backs getCount and getItem; it stays empty when the two-argument constructor is used, so the
     * spinner then has no rows.
     */
    ArrayList<YearModel> modelArrayList = new ArrayList<>();

    public AdapterSpinYear(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public AdapterSpinYear(Context context, int resource, ArrayList<YearModel> modelArrayList) {
        super(context, resource, modelArrayList);
        this.context = context;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        return modelArrayList.size();
    }

    @Override
    public YearModel getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, matching the index ActivityPaySlip uses to look up
        // a year's months.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new view each time and ignores convertView, so colour and padding are always
        // set fresh.
        TextView tv = new TextView(context);
        // Index 0 holds the "Select Year" placeholder that ActivityPaySlip prepends.
        if (position != 0) {
            tv.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.light_text));
        }
        tv.setTextSize(18);
        tv.setPadding(30, 2, 30, 2);

        tv.setText("" + modelArrayList.get(position).getYear());
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setTextColor((context.getResources().getColor(R.color.black)));
        tv.setTextSize(18);
        tv.setPadding(40, 10, 40, 10);
        tv.setText("" + modelArrayList.get(position).getYear());

        return tv;
    }
}
