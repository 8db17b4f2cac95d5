/*
 * Supplies GridView cells for a list of Classmate objects, one cell per entry. getView reuses a
 * recycled cell when the grid offers one, sets the name, loads the photo with Picasso and applies
 * the app colour and Ubuntu fonts. Its message button opens MessageActivity. The list is held by
 * reference, so entries the caller adds show up on the next getCount.
 */
package com.dalvenix.strawberry.java_package.class_mate_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAdapterGrid2 extends BaseAdapter {
    private Context mContext;
    private ArrayList<Classmate> classMateArrayList;

    public CustomAdapterGrid2(Context c, ArrayList<Classmate> classMateArrayList) {
        mContext = c;
        this.classMateArrayList = classMateArrayList;
    }

    @Override
    public int getCount() {
        // The grid shows exactly as many cells as the list holds; an empty list gives none.
        return classMateArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so the grid's getItemAtPosition gives no Classmate;
        // data is read from the list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        // A new cell is inflated only when the grid has no recycled one; otherwise every value
        // below is overwritten for the new position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.class_mate_single_item, parent, false);
        } else {
            grid = convertView;
        }
        // Any exception during binding is caught, and the cell is returned with whatever was set
        // before the failure.
        try {

            TextView name=grid.findViewById(R.id.name);
            name.setText(classMateArrayList.get(position).getName());

            CircleImageView profile=grid.findViewById(R.id.image);
            // The photo field is a path appended to the fixed host; the default profile icon
            // appears while loading and when loading fails.
            Picasso.get().load("https://pro.campusportal.example"+ classMateArrayList.get(position).getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(profile);
            RelativeLayout DiscussClick = grid.findViewById(R.id.discuss_rel);
            TextView img_text1=grid.findViewById(R.id.image2);
            img_text1.setBackgroundColor(mContext.getResources().getColor(R.color.app_color));
            // The cast requires discuss_rel's background to be a GradientDrawable; if it is not,
            // the exception skips the font and click setup below.
            GradientDrawable d = (GradientDrawable) DiscussClick.getBackground();
            d.setColor(mContext.getResources().getColor(R.color.app_color));

            // Both typefaces are loaded from assets again on every getView call.
            Typeface tyface_light = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Ubuntu-Light.ttf");

            Typeface tyface_regular = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Ubuntu-Regular.ttf");

            name.setTypeface(tyface_light);
            img_text1.setTypeface(tyface_regular);

            // Set on every bind, so a recycled cell's old listener is replaced. The Intent carries
            // no extras about the classmate.
            img_text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go_on=new Intent(mContext, MessageActivity.class);
                    mContext.startActivity(go_on);
                }
            });


        } catch (Exception e) {
        }

        return grid;
    }


}
