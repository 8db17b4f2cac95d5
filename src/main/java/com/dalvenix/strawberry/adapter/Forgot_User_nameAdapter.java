/*
 * Feeds a ListView one row per UserDTL and keeps the caller's list by reference. getView reuses
 * convertView and builds a label from the name and role. It writes that label into both text
 * views, then loads the photo through Picasso with the no-profile icon as placeholder and error
 * image.
 */
package com.dalvenix.strawberry.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.model_class.LoginModel.UserDTL;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The accounts that match a forgot-username or forgot-password request, one row each. A row has
 * the name twice: text_forgot as shown, text_a_forgot as shown once the row is picked.
 */
public class Forgot_User_nameAdapter extends BaseAdapter {
    private ListView listView;
    private Activity activity;
    private ArrayList<UserDTL> users;

    public Forgot_User_nameAdapter(ListView listView, Activity activity, ArrayList<UserDTL> users) {
        this.listView = listView;
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no rows.
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against listView for its layout params but not attached, since the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.forgot_username_list_item, listView, false);
        }
        UserDTL user = users.get(position);
        // Pipes become comma separators and the role is appended: name A|B with role Teacher gives
        // "A, B (Teacher)". A null name with a role gives " (Teacher)".
        String name = user.getName() == null ? "" : user.getName().replace("|", ", ");
        if (user.getRoleName() != null) {
            name = name + " (" + user.getRoleName() + ")";
        }
        ((TextView) convertView.findViewById(R.id.text_forgot)).setText(name);
        ((TextView) convertView.findViewById(R.id.text_a_forgot)).setText(name);
        // A null or empty photo gives a null path, which Picasso treats as no request, leaving the
        // placeholder. Otherwise the stored path is appended to the host as it is.
        String photo = user.getPhoto() == null || user.getPhoto().isEmpty() ? null : "https://pro.schoolapp.example" + user.getPhoto();
        Picasso.get().load(photo)
                .placeholder(Generic.getIcNoProfileBig(activity))
                .error(Generic.getIcNoProfileBig(activity))
                .into((CircleImageView) convertView.findViewById(R.id.user_photo));
        return convertView;
    }
}
