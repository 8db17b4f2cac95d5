/*
 * Supplies spinner rows for SMS types, showing each type's subject: green text for the selected
 * item and black padded text in the drop-down. Count and items come from the adapter's own list,
 * not from ArrayAdapter storage.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class spinSMSTypeAdapter extends ArrayAdapter<SMSType> {
    /**
     * The two-argument constructor leaves this empty, so the spinner has no items and no
     * selection. The three-argument constructor keeps the caller's list by reference.
     */
    ArrayList<SMSType> _smsTypeArrayList = new ArrayList<>();
    Context context;

    public spinSMSTypeAdapter(Context context, int layoutResourceID) {
        super(context, layoutResourceID);
        this.context = context;
    }


    public spinSMSTypeAdapter(Context context, int resource, ArrayList<SMSType> objects) {
        super(context, resource, objects);
        this.context = context;
        this._smsTypeArrayList = objects;
    }

    @Override
    public int getCount() {
        return _smsTypeArrayList.size();
    }

    @Override
    public SMSType getItem(int position) {
        return _smsTypeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call creates a new TextView.
        TextView txtView = new TextView(context);

        txtView.setTextColor(context.getResources().getColor(R.color.green));
        txtView.setTextSize(18);
        txtView.setPadding(30, 2, 30, 2);
        txtView.setText(_smsTypeArrayList.get(position).getSubject());
        return txtView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtView = new TextView(context);
        txtView.setTextColor(context.getResources().getColor(R.color.black));
        txtView.setTextSize(18);
        txtView.setPadding(40, 10, 40, 10);
        txtView.setText(_smsTypeArrayList.get(position).getSubject());
        // Only drop-down rows carry the type id as their tag; the closed view has none.
        txtView.setTag(_smsTypeArrayList.get(position).getTypeID());
        return txtView;
    }


}
