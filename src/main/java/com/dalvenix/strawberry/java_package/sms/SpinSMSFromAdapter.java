/*
 * Supplies the rows of a spinner that lists contacts. The closed spinner shows the selected
 * contact's name as green text. In the drop-down, the first row is a plain black name. Every later
 * row inflates the layout passed to the three-argument constructor and fills it with the contact's
 * name, designation and profile photo. Count and items come from the list the adapter holds
 * itself, not from ArrayAdapter's own storage.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.message.compose.Contacts;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SpinSMSFromAdapter extends ArrayAdapter<Contacts> {
    Context context;
    /**
     * Set only by the three-argument constructor; it is the layout inflated for drop-down rows
     * after position 0.
     */
    private int resource;


    /**
     * Backs getCount, getItem and every row. The two-argument constructor leaves it empty, so that
     * adapter reports 0 items even if items are added through the inherited add methods.
     */
    private ArrayList<Contacts> _smsFromArrayList = new ArrayList<>();

    public SpinSMSFromAdapter(Context context, int layoutResourceID) {
        super(context, layoutResourceID);
        this.context = context;

    }

    public SpinSMSFromAdapter(Context context, int resource, ArrayList<Contacts> objects) {
        super(context, resource, objects);
        this.context = context;
        // The caller's list is kept by reference, so later changes to that list show up the next
        // time the spinner asks for the count or a row.
        this._smsFromArrayList = objects;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return _smsFromArrayList.size();
    }

    @Override
    public Contacts getItem(int position) {
        return _smsFromArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new TextView.
        TextView textView = new TextView(context);

        textView.setTextColor(context.getResources().getColor(R.color.green));
        textView.setTextSize(18);
        textView.setPadding(30, 2, 30, 2);
        textView.setText(_smsFromArrayList.get(position).getName());
        return textView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Position 0 is drawn as a padded text-only row without the inflated layout or a photo.
        if (position == 0) {
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setTextSize(18);
            textView.setPadding(40, 10, 40, 10);
            textView.setText(_smsFromArrayList.get(position).getName());
            return textView;
        } else {

            // This cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View rowView = inflater.inflate(resource, null, true);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.tv_user_name);
            TextView tv_time_ago = (TextView) rowView.findViewById(R.id.tv_time_ago);
            CircleImageView iv_profile_picture = (CircleImageView) rowView.findViewById(R.id.iv_profile_picture);
            txtTitle.setTextColor(context.getResources().getColor(R.color.black));
            txtTitle.setText(_smsFromArrayList.get(position).getName());
            tv_time_ago.setText(_smsFromArrayList.get(position).getDesignation());


            // The contact's photo path is appended to the base URL. The same no-profile icon is
            // used while loading and on error. Both caches are bypassed, so the photo is fetched
            // again each time the row is built.
            Picasso.get()
                    .load("https://school.example" + _smsFromArrayList.get(position).getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(context))
                    .error(Generic.getIcNoProfileBig(context))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(iv_profile_picture);

            return rowView;

        }


    }


}
