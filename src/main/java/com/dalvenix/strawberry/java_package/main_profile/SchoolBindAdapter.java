/*
 * Shows a list of StudiedIn entries as RecyclerView rows, each with a school name, city, year
 * range and logo slot. The constructor reads the stored schoolDetails JSON once and parses it with
 * Gson into a Root. Only the first row loads that Root's logo; every other row cancels any pending
 * load and clears its image, because recycled holders may still carry it. add and remove change
 * the shared list and notify the adapter so rows update in place.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SchoolBindAdapter extends RecyclerView.Adapter<SchoolBindAdapter.ViewHolder> {
    private ArrayList<StudiedIn> mDataset;
    public Context mcontext;
    private Root schoolInfo;

    public SchoolBindAdapter(Context mcontext, ArrayList<StudiedIn> myDataset) {
        // The list is kept by reference, not copied, so changes made to it elsewhere need a
        // matching notify call.
        mDataset = myDataset;
        this.mcontext = mcontext;
        // schoolInfo is parsed once here and reused for every bind, so later changes to the stored
        // details are not seen by this adapter.
        String resp = PreferenceUtils.getString("schoolDetails", mcontext);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(resp, Root.class);

    }

    /**
     * position must be from 0 to the current size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException before any notify.
     */
    public void add(int position, StudiedIn item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(String item) {
        // indexOf matches by equals; when no element equals item it returns -1 and the method
        // leaves the list and adapter unchanged.
        int position = mDataset.indexOf(item);
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.school_profile_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Typeface tfregular = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");
        StudiedIn obj = mDataset.get(position);

        // Each text is set from its field, or cleared when the field is null.
        if (obj.getSchoolName() != null) {
            holder.school_name.setText(obj.getSchoolName());
            holder.school_name.setTypeface(Constant.medium);
        } else {
            holder.school_name.setText("");
        }

        // Only row 0 gets a logo, whose address is the parsed logo path appended to a fixed base
        // URL.
        if (position == 0) {
            Picasso.get().load("https://portal.school.example" + schoolInfo.getLogo()).into(holder.school_logo);
        } else {
            // Cancel before clearing so a load started while this holder showed row 0 cannot
            // finish into a recycled row.
            Picasso.get().cancelRequest(holder.school_logo);
            holder.school_logo.setImageDrawable(null);
        }

        if (obj.getCity() != null) {
            holder.address_school.setText(obj.getCity());
            holder.address_school.setTypeface(Constant.medium_italic);
        } else {
            holder.address_school.setText("");
        }

        // Only FromYear is checked; TillYear is appended as is, so 2015 and 2019 give the text
        // 2015 - 2019.
        if (obj.getFromYear() != null) {
            holder.present_year.setText(obj.getFromYear() + " - " + obj.getTillYear());
            holder.present_year.setTypeface(Constant.medium);
        } else {
            holder.present_year.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Caches the row's child views once per inflated layout, so binding reuses them without new
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView present_year, address_school, school_name;
        public ImageView school_logo;
        public CircleImageView userimg;


        public ViewHolder(View v) {
            super(v);
            present_year = (TextView) v.findViewById(R.id.present_year);
            address_school = (TextView) v.findViewById(R.id.address_school);
            // The school_logo field is bound to the layout id logo_school, whose name differs from
            // the field's.
            school_logo = (ImageView) v.findViewById(R.id.logo_school);
            school_name = (TextView) v.findViewById(R.id.school_name);
        }
    }
}
