/*
 * Lists the schools stored for the user, each with its code and logo, and lets the user remove any
 * school except the one in use. Every bind and the item count read the static
 * ActivityAddedSchoolList.school_details, so that list must be set before the adapter is attached.
 * A removal runs after a network check and a yes/no dialog. It deletes the school and its user
 * from the local database, reloads the static list and redraws every row.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddedSchoolListAdapter extends RecyclerView.Adapter<AddedSchoolListAdapter.ViewHolder> {

    /**
     * Fetched from the database adapter each time a removal is confirmed.
     */
    School_info_db school_info_db;
    private DatabaseAdapter databaseAdapter;
    private Context context;

    // The items are read from ActivityAddedSchoolList.school_details
    public AddedSchoolListAdapter(Context context, ArrayList<Root> school_details) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_logo,iv_remove;
        public TextView tv_school_code;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo =  itemView.findViewById(R.id.iv_logo);
            tv_school_code = (TextView) itemView.findViewById(R.id.tv_school_code);
            iv_remove = itemView.findViewById(R.id.iv_remove);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_school_list, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Root root=ActivityAddedSchoolList.school_details.get(position);

        // Replaced on every bind; the dialog listener reads this field when the user confirms, so
        // it uses the adapter from the latest bind.
        databaseAdapter=new DatabaseAdapter(context);

        // toUpperCase, here and in the dialog text, needs the school code and name to be non-null.
        viewHolder.tv_school_code.setText(root.getSchoolCode().toUpperCase());
        // The logo path from the response is appended to a fixed base address; the no-profile icon
        // shows while loading and when loading fails.
        Picasso.get()
                .load("https://school-portal.example"+root.getLogo())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(viewHolder.iv_logo);

        // The school matching SCHOOL_CODE_APP_USER, compared case-insensitively, cannot be
        // removed, so its icon is hidden. The else branch shows the icon again, because a recycled
        // row may have hidden it.
        if (ConstantsResUserVar.SCHOOL_CODE_APP_USER.equalsIgnoreCase(root.getSchoolCode()))
            viewHolder.iv_remove.setVisibility(View.GONE);
        else
            viewHolder.iv_remove.setVisibility(View.VISIBLE);

        // Only the Yes button acts; No just closes the dialog.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        school_info_db = databaseAdapter.getSchool_info_db_table();
                        // Deletes the school and its user, then replaces the static list with a
                        // fresh read so getItemCount and later binds see the change;
                        // notifyDataSetChanged redraws every row, not only the removed one.
                        school_info_db.DeleteParticularSchoolAndUser(root.getSchoolCode());
                        ActivityAddedSchoolList.school_details = school_info_db.updatedDateList();
                        notifyDataSetChanged();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is offered only when a network is available; otherwise a long Snackbar
                // shows the connection message.
                if (Connection.isNetworkAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // remove_school_alert is used as a format pattern, with the upper-cased school
                    // name as its argument.
                    String alert_text=String.format(context.getResources().getString(R.string.remove_school_alert), root.getSchoolName().toUpperCase());
                    builder.setMessage(alert_text).setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {
                    Snackbar.make(v, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the static list on each call, so that list must not be null while the adapter is
        // attached.
        return ActivityAddedSchoolList.school_details.size();
    }
}
