/*
 * Supplies leave types to a spinner from its own list. The count, item and both views are all read
 * from that list. Each call builds a new TextView and does not reuse convertView. The closed view
 * uses green text with narrow padding. Drop-down rows use black text with wider padding and carry
 * the leave ID as their tag.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.model.ModelLeaveType;

import java.util.ArrayList;

public class spinLeaveTypeAdapter extends ArrayAdapter<ModelLeaveType> {

    ArrayList<ModelLeaveType> _leaveTypeArrayList;
    Context context;

    /**
     * Starts with an empty list of its own, so the spinner shows no items.
     */
    public spinLeaveTypeAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        _leaveTypeArrayList = new ArrayList<>();
        this.context = context;
    }

    /**
     * The same list object is given to ArrayAdapter and kept here, so both see the same entries.
     */
    public spinLeaveTypeAdapter(Context context, int resource, ArrayList<ModelLeaveType> leaveTypeArrayList) {
        super(context, resource, leaveTypeArrayList);
        this.context = context;
        _leaveTypeArrayList = leaveTypeArrayList;
    }

    @Override
    public int getCount() {
        return _leaveTypeArrayList.size();
    }

    @Override
    public ModelLeaveType getItem(int position) {
        return _leaveTypeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is just the position, not the leave ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.green));
        // setTextSize with a bare float is in sp, while the padding values are raw pixels.
        label.setTextSize(18.0f);
        label.setPadding(30, 2, 30, 2);
        label.setText(_leaveTypeArrayList.get(position).getLeaveType());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(context.getResources().getColor(R.color.black));
        label.setTextSize(18.0f);
        label.setPadding(40, 10, 40, 10);
        label.setText(_leaveTypeArrayList.get(position).getLeaveType());
        // Puts the leave ID on the drop-down row as its tag, so code that holds the view can read
        // the ID from the tag.
        label.setTag(_leaveTypeArrayList.get(position).getLeaveID());
        return label;
    }
}
