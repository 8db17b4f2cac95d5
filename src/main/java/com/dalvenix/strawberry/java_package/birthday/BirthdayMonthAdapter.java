/*
 * Binds a list of ThisMonth birthday entries to RecyclerView rows, each showing a circular photo,
 * a display name and a formatted date. The adapter keeps the list it is given and changes it in
 * place through add and remove. Each change is followed by a notify call so the RecyclerView
 * redraws only the affected row. onCreateViewHolder inflates the row layout. onBindViewHolder
 * formats the name by user type, converts the date through Constant and loads the photo with
 * Picasso.
 */
package com.dalvenix.strawberry.java_package.birthday;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BirthdayMonthAdapter extends RecyclerView.Adapter<BirthdayMonthAdapter.ViewHolder> {
    /**
     * The caller's list is stored, not copied, so changes made to it elsewhere appear on screen
     * only after a notify call.
     */
    private ArrayList<ThisMonth> mDataset;
    /**
     * Used during binding to read string resources and to get the placeholder icon.
     */
    public Context mcontext;

   // Constructor

    public BirthdayMonthAdapter(Context context, ArrayList<ThisMonth> myDataset) {
        mDataset = myDataset;
        mcontext = context;
    }

    // Provide a reference to the views for each data item

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById for every
         * row.
         */
        public CircleImageView iv_icon;
        public TextView name,date;
        public ViewHolder(View v) {
            super(v);

            iv_icon = (CircleImageView) v.findViewById(R.id.circle_image);
            name = (TextView) v.findViewById(R.id.name);
            date = (TextView) v.findViewById(R.id.date);


        }
    }

    // Insert Item Code
    public void add(int position, ThisMonth item) {
        // position must lie between 0 and the list size. notifyItemInserted must follow the insert
        // so the RecyclerView's positions match the list.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Delete Item Code
    public void remove(String item) {
        // Matches the first entry whose name equals item, and item must not be null. For a list
        // named A, B, C, remove("B") removes index 1. An unknown name leaves the list and the view
        // unchanged.
        int position = -1;
        for (int i = 0; i < mDataset.size(); i++) {
            if (item.equals(mDataset.get(i).getName())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BirthdayMonthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_single_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }
    @Override
    public int getItemViewType(int position) {
        // Returns the position itself as the view type. onCreateViewHolder ignores the type and
        // always inflates the same layout.
        return (position);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        if (mDataset != null && mDataset.size() > 0) {

            ThisMonth this_month = mDataset.get(position);

            // The numeric type is turned into text and compared. Type 2 adds the parent suffix and
            // types 1 or 3 split the name. Any other type leaves the name view's text as it was.
            String userType = String.valueOf(this_month.getUserType());
            if(userType.equalsIgnoreCase("2")){
                if(this_month.getName()!=null){
                    holder.name.setText(this_month.getName() + mcontext.getResources().getString(R.string.parent_comma));
                }else {
                    holder.name.setText(mcontext.getResources().getString(R.string.parent_not_comma));
                }
            }else if (userType.equalsIgnoreCase("1") || userType.equalsIgnoreCase("3")){

                if(this_month.getName() != null) {

                    // Name is stored as "name|nickname"
                    String[] result = this_month.getName().split("\\|");

                    // For "Sam|Sammy" the split gives ["Sam", "Sammy"] and the row reads "Sam,
                    // Sammy". With no bar the row reads just "Sam".
                    String name = result[0];
                    if(result.length>1) {
                        String nickname = result[1];
                        if(name!=null){
                            holder.name.setText(name + ", "+nickname);
                        }
                    }else {
                        holder.name.setText(""+name);
                    }


                }
            }

            if (this_month.getDOB() != null) {


                String dob = this_month.getDOB();

                // date_converter3 decides the shown format. A null result leaves the date view's
                // text as it was.
                String date = Constant.date_converter3(dob);

                if (date != null) {
                    holder.date.setText(date);
                }


            }

            if (this_month.getPhoto() != null) {

                // The stored photo value is a path, appended to the media host to form the full
                // image address.
                String imageUrl = "https://media.campus.example" + this_month.getPhoto();

                // Images are scaled to 50 by 50 pixels. Both cache policies are turned off, so
                // each bind fetches the photo over the network instead of reusing a stored copy.
                // The no-profile icon shows while loading and on failure.
                Picasso.get().load(imageUrl).resize(50, 50)
                        .placeholder(Generic.getIcNoProfileBig(mcontext))
                        .error(Generic.getIcNoProfileBig(mcontext))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_icon);
            }
        }
    }




    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView shows no rows.
        if (mDataset != null) {
            return mDataset.size();
        }
        return 0;

    }
}
