/*
 * Supplies GridView cells for the classmates screen, one per Classmate in a list it holds by
 * reference. Activity_ClassateList shares that list with it. getView reuses recycled cells, fills
 * the name and the Picasso-loaded photo, applies the app colour and fonts, and wires two taps. The
 * message button opens MessageActivity. The photo opens ShortProfile after the classmate's user ID
 * is stored in preferences and passed in the intent along with the user type.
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
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.teacherList.ShortProfile;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Custom_GridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Classmate> classMateArrayList;

    public Custom_GridAdapter(Context c, ArrayList<Classmate> classMateArrayList) {
        mContext = c;
        this.classMateArrayList = classMateArrayList;
    }

    @Override
    public int getCount() {
        // Read live from the shared list, so the count follows appends the activity makes.
        return classMateArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position maps to null and ID 0; clicks are handled by the per-cell listeners, not
        // by grid item lookups.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        // Inflates only when there is no recycled cell; every field below is rebound, so no value
        // from a previous position survives.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.class_mate_single_item, parent, false);
        } else {
            grid = convertView;
        }
        // An exception in any step is caught, the remaining steps are skipped, and the cell is
        // still returned.
        try {

            TextView name=grid.findViewById(R.id.name);
            name.setText(classMateArrayList.get(position).getName());

            CircleImageView profile=grid.findViewById(R.id.image);
            // The photo field is appended to the fixed host as a path; the default profile icon
            // stands in while loading and on error.
            Picasso.get().load("https://pro.campusportal.example"+ classMateArrayList.get(position).getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(profile);
            RelativeLayout DiscussClick = grid.findViewById(R.id.discuss_rel);
            TextView img_text1=grid.findViewById(R.id.image2);
            img_text1.setBackgroundColor(mContext.getResources().getColor(R.color.app_color));
            // The cast assumes discuss_rel's background is a GradientDrawable; any other drawable
            // throws here and skips the font and listener setup that follows.
            GradientDrawable d = (GradientDrawable) DiscussClick.getBackground();
            d.setColor(mContext.getResources().getColor(R.color.app_color));

            // Both fonts are created from assets on every bind.
            Typeface tyface_light = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Ubuntu-Light.ttf");

            Typeface tyface_regular = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Ubuntu-Regular.ttf");

            name.setTypeface(tyface_light);
            img_text1.setTypeface(tyface_regular);

            img_text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go_on=new Intent(mContext, MessageActivity.class);
                    mContext.startActivity(go_on);
                }
            });
            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For position 2, say, the UserID and UserType of the third list entry are
                    // read at tap time, so the list must still hold that entry when the tap
                    // happens.
                    Intent intent = new Intent(mContext, ShortProfile.class);
                    int userId = classMateArrayList.get(position).getUserID();
                    int userType = classMateArrayList.get(position).getUserType();
                    // Preferences record the profile kind as "teacher" and the user ID; the same
                    // ID also goes into the intent as "userID", with the user type under
                    // "userType".
                    PreferenceUtils.setString("who_profile", "teacher", mContext);
                    PreferenceUtils.setInt("teacher_userId", userId, mContext);
                    intent.putExtra("userType", userType);
                    intent.putExtra("userID", userId);
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
        }

        return grid;
    }
}
