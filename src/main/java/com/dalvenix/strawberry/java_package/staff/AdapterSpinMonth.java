/*
 * Year-spinner companion that shows MonthModel entries in a spinner, drawing the placeholder at
 * position 0 in a muted colour and real months in green.
 */
package com.dalvenix.strawberry.java_package.staff;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.MonthModel;

import java.util.ArrayList;

public class AdapterSpinMonth extends ArrayAdapter<MonthModel> {
    Context context;
    /**
     * Counts and items come from this field rather than from ArrayAdapter's own storage; the
     * two-argument constructor leaves it empty, giving a count of 0.
     */
    ArrayList<MonthModel> modelArrayList = new ArrayList<>();

    public AdapterSpinMonth(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public AdapterSpinMonth(Context context, int resource, ArrayList<MonthModel> modelArrayList) {
        super(context, resource, modelArrayList);
        this.context = context;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        return modelArrayList.size();
    }

    @Override
    public MonthModel getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since months carry no separate id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so no recycled view
        // keeps stale colours.
        TextView tv = new TextView(context);
        // Position 0 is the "Select Month" placeholder added by ActivityPaySlip, hence the light
        // text colour.
        if (position != 0) {
            tv.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.light_text));
        }
        tv.setTextSize(18);
        tv.setPadding(30, 2, 30, 2);

        tv.setText("" + modelArrayList.get(position).getMonth());
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setTextColor((context.getResources().getColor(R.color.black)));
        tv.setTextSize(18);
        tv.setPadding(40, 10, 40, 10);
        tv.setText("" + modelArrayList.get(position).getMonth());
        // The file path is also stored as the row's tag for code that reads the dropdown view.
        tv.setTag(modelArrayList.get(position).getFilePath());
        return tv;
    }
}
