/*
 * Shows the recipients of a message as rows of item_recipient_list. Each row has a name line with
 * a subtitle chosen by receiver type, a photo loaded by Picasso, and a read or unread status with
 * a tick icon. onCreateViewHolder inflates a row, ViewHolder caches its views, and
 * onBindViewHolder fills them from the list entry at the given position.
 */
package com.dalvenix.strawberry.java_package.message;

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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecipientsListAdapter extends RecyclerView.Adapter<RecipientsListAdapter.ViewHolder>{
    private ArrayList<Recipients>  _RecipientsArrayList;
    private Context context;

    public RecipientsListAdapter(Context context, ArrayList<Recipients> _RecipientsArrayList)
    {
        // The list is stored by reference, so later changes to the caller's list are what bind and
        // count see.
        this._RecipientsArrayList = _RecipientsArrayList;
        this.context = context;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_user,tvReadOn;
        public CircleImageView userimg;
        public RelativeLayout rl_school_details;
        ImageView ivTick;
        public ViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);

            userimg= (CircleImageView) itemLayoutView.findViewById(R.id.circle_image);
            name_user = (TextView)itemLayoutView.findViewById(R.id.name_user);
            tvReadOn = (TextView)itemLayoutView.findViewById(R.id.tvReadOn);
            rl_school_details = itemLayoutView.findViewById(R.id.rl_school_details);
            ivTick = itemLayoutView.findViewById(R.id.ivTick);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recipient_list,viewGroup, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Recipients recipients = _RecipientsArrayList.get(position);

        // Hidden on every bind, so this section of the layout never shows in this list.
        viewHolder.rl_school_details.setVisibility(View.GONE);
        String subtitle = "";
        // Type 1 with ClassName "5A" gives ", 5A". Type 2 gives ", Parent of " plus the child's
        // name and "(5A)". Any other type gives the designation. A null field appears as "null"
        // through string concatenation.
        if (recipients.getReceiverType() == 1) {
            subtitle = ", " + recipients.getClassName();
        } else {
           if (recipients.getReceiverType() == 2) {
                subtitle = ", Parent of " + recipients.getChildName() + "(" + recipients.getClassName() + ")";
            }else{
                subtitle = ", " + recipients.getDesignation();
            }
        }
        // %s prints a null name as "null" instead of throwing.
        viewHolder.name_user.setText(String.format("%s%s", recipients.getName(), subtitle));
        // The same no-profile icon is used while loading and when the load fails.
        Picasso.get().load("https://portal.example" + recipients.getPhoto()).
                placeholder(Generic.getIcNoProfileBig(this.context)).error(Generic.getIcNoProfileBig(this.context)).into(viewHolder.userimg);

        // Both branches set the text, the color and the icon, so a recycled row never keeps
        // another recipient's read state.
        if (recipients.isHasRead() ) {
            viewHolder.tvReadOn.setText("Read on " + recipients.getReadAt());
            viewHolder.tvReadOn.setTextColor(context.getResources().getColor(R.color.app_color));
            viewHolder.ivTick.setImageResource(R.drawable.ic_green_right_double);

        } else {
            viewHolder.tvReadOn.setText("Unread");
            viewHolder.tvReadOn.setTextColor(context.getResources().getColor(R.color.gray_light_color));
            viewHolder.ivTick.setImageResource(R.drawable.ic_gray_right);
        }

    }

    @Override
    public int getItemCount() {
        return this._RecipientsArrayList.size();
    }
    /**
     * Each position is its own view type, so a holder is only reused at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
