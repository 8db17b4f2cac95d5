/*
 * Shows the activity's search results as rows with sender name and designation, profile photo,
 * sent date and message text. The adapter keeps the list passed in by reference, so the activity
 * changes rows by editing that list and calling notifyDataSetChanged.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SMSAdapter extends RecyclerView.Adapter<SMSAdapter.ViewHolder> {

    ArrayList<SMSs> _SMSArrayList;
    Context context;

    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_user_name, tv_time_ago, tv_conve, tv_message_count;

        RelativeLayout rl_c_music_item;
        public TextView tv_music_duration;
        ImageView iv_play, iv_pause, iv_image;

        public CircleImageView iv_profile_picture;

        public ViewHolder(View v) {
            super(v);

            tv_conve =(TextView)v.findViewById(R.id.tv_conve);
            iv_profile_picture = (CircleImageView) v.findViewById(R.id.iv_profile_picture);
            tv_user_name = (TextView) v.findViewById(R.id.tv_user_name);

            rl_c_music_item = (RelativeLayout) v.findViewById(R.id.rl_c_music_item);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            tv_time_ago = (TextView)v.findViewById(R.id.tv_time_ago);
        }

    }

    /**
     * Stores the caller's list itself, not a copy; getItemCount and onBindViewHolder always read
     * its current contents.
     */
    SMSAdapter(Context _context, ArrayList<SMSs> smsList) {
        _SMSArrayList = smsList;
        context = _context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SMSAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SMSAdapter.ViewHolder holder, int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        final SMSs sms = _SMSArrayList.get(position);

        holder.tv_user_name.setText(sms.getSenderName()+ ", "+sms.getDesignation());

        // The photo value is a path appended to the server's base address. Picasso's network and
        // memory caches are both bypassed, so every bind fetches the image again. The placeholder
        // and the error image are the same no-profile icon.
        Picasso.get().load("https://portal.example"+sms.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.iv_profile_picture);

        // SentOn is expected as date, "T", then time. For example, "2024-03-05T14:30:12.123" gives
        // "2024-03-05" and "14:30:12", which are joined as "2024-03-05:14:30:12". Text without a
        // "T", or with fewer than eight characters after it, throws here.
        String str = sms.getSentOn();
        String[] StringWithDate =str.split("T");
        String Date1=StringWithDate[0];
        String Time=StringWithDate[1].substring(0,8);
        String DateText=Date1+':'+Time;

        Date date = null;
        // The pattern matches the colon-joined text built above. Only the date part reaches the
        // output: "2024-03-05:14:30:12" is shown as "05 Mar, 2024".
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:SS");
        try {
            date = inputFormat.parse(DateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String sDate=new SimpleDateFormat("dd MMM, yyyy").format(date);

        holder.tv_time_ago.setText(sDate);

        holder.tv_conve.setVisibility(View.VISIBLE);
        holder.tv_conve.setText(sms.getText());

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so rows added or removed by the activity are
        // counted once it notifies.
        return _SMSArrayList.size();
    }

}
