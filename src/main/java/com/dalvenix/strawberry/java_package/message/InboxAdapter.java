/*
 * Lists inbox entries, one row per Sender. Each row shows a name, a subtitle chosen by sender
 * type, an unread badge with a highlighted background, the profile photo and a relative sent time.
 * Rows are inflated in onCreateViewHolder and filled entirely in onBindViewHolder from the list
 * passed to the constructor, which the adapter keeps without copying.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    private ArrayList<Sender> _InboxArrayList;
    private Context context;

    public InboxAdapter(Context context, ArrayList<Sender> _InboxArrayList) {
        this.context = context;
        this._InboxArrayList = _InboxArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder rowHolder, final int i) {
        Sender _Sender = _InboxArrayList.get(i);

        rowHolder.tv_user_name.setText(_Sender.getName());

        // A positive unread count shows the badge and the unread background; zero or less hides
        // the badge and sets the background to white, so rebinding a row after its messages are
        // read clears the highlight.
        if (_Sender.getUnread() > 0) {

            rowHolder.tv_message_count.setText(String.valueOf(_Sender.getUnread()));
            rowHolder.tv_message_count.setVisibility(View.VISIBLE);
            rowHolder.rl_parent.setBackgroundColor(context.getResources().getColor(R.color.unread));

        } else {

            rowHolder.tv_message_count.setVisibility(View.GONE);
            rowHolder.rl_parent.setBackgroundColor(context.getResources().getColor(R.color.white));

        }

        // Types 3 and 0 show the designation, type 2 shows the child and class through the
        // InboxList string resource, and every other type shows the class name.
        if (_Sender.getSenderType() == 3 || _Sender.getSenderType() == 0) {
            rowHolder.tv_message.setText(_Sender.getDesignation());

        } else {
            if (_Sender.getSenderType() == 2)
                rowHolder.tv_message.setText(Generic.stringFormat2String(R.string.InboxList, _Sender.getChildName(), _Sender.getClassName()));

            else
                rowHolder.tv_message.setText("Class :- " + _Sender.getClassName());
        }

        // NO_CACHE on both policies skips Picasso's memory and disk cache lookups, so each bind
        // requests the photo again and a changed photo appears on the next bind.
        Picasso.get()
                .load("https://pro.school.example" + _Sender.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(rowHolder.iv_profile_picture);

        String dateTime = _Sender.getSentOn();
        String timeAgo = "";
        // A date that fails to parse is logged, and the row shows an empty time rather than
        // keeping an earlier value.
        try {
            timeAgo = Generic.getTimeAgo("", dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        rowHolder.tv_time_ago.setText(timeAgo);

    }

    /**
     * Returning the position gives each row its own view type, so a holder is reused only for the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return _InboxArrayList.size();
    }

    /**
     * Caches one row's views once per inflation so that binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_user_name, tv_message, tv_time_ago, tv_message_count;
        public CircleImageView iv_profile_picture;
        RelativeLayout rl_parent;


        public ViewHolder(View v) {
            super(v);
            tv_user_name = (TextView) v.findViewById(R.id.tv_user_name);
            tv_message = (TextView) v.findViewById(R.id.tv_message);
            tv_message_count = (TextView) v.findViewById(R.id.tv_message_count);
            tv_time_ago = (TextView) v.findViewById(R.id.tv_time_ago);
            iv_profile_picture = (CircleImageView) v.findViewById(R.id.iv_profile_picture);
            rl_parent = (RelativeLayout) v.findViewById(R.id.rl_parent);
        }
    }

}
