/*
 * Binds each SMS record to a row of the report list: receiver and sender photos, names, message
 * text, date, type and delivery status. The list passed in is held by reference, so changes the
 * caller makes show up after a notify, and setData swaps in another list and redraws every row.
 * Each bind loads two photos with Picasso. Both memory and disk cache lookups are skipped, so each
 * bind requests the photos again.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.sms.SMSs;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterSMS_Rpt extends RecyclerView.Adapter<AdapterSMS_Rpt.ViewHolder> {
    private ArrayList<SMSs> _smsRptArrayList;
    private Context context;

    public AdapterSMS_Rpt(Context context, ArrayList<SMSs> _smsRptArrayList) {
        this.context  = context;
        this._smsRptArrayList = _smsRptArrayList;
    }

    /**
     * Replaces the held list with the given one and redraws all rows; passing the same list again
     * just refreshes.
     */
    public void setData(ArrayList<SMSs> smsRptArrayList){
        this._smsRptArrayList = smsRptArrayList;
        notifyDataSetChanged();
    }
    @Override
    public AdapterSMS_Rpt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sms_report_principal, parent, false);
        return new AdapterSMS_Rpt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSMS_Rpt.ViewHolder holder, int position) {

        SMSs smss = _smsRptArrayList.get(position);
        // The logo view is always hidden in this list.
        holder.iv_school_logo.setVisibility(View.GONE);
        // The receiver's photo path is appended to the portal host. The default profile icon shows
        // while loading and on error.
        Picasso.get().load("https://portal.example" + smss.getReceiver().getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.receiverPhoto);
        holder.receiver_name_user.setText(smss.getReceiver().getName());
        holder.tv_sms_details.setText(smss.getText());
        // The third line depends on receiver type. Type 3 shows the designation, and type 2 shows
        // the child and class names through the InboxList format string. Any other value, such as
        // 1 or 0, shows "Class :- " followed by the class name.
        if (smss.getReceiver().getReceiverType() == 3){
            holder. receiver_type.setText(smss.getReceiver().getDesignation());
        }else  if (smss.getReceiver().getReceiverType() == 2){
            holder. receiver_type.setText(Generic.stringFormat2String(R.string.InboxList,smss.getReceiver().getChildName(),smss.getReceiver().getClassName()));
        }else {
            holder. receiver_type.setText("Class :- "+smss.getReceiver().getClassName());
        }

        holder.tv_sms_date.setText(Generic.getDateTimeFormatted(smss.getSentOn()));
        holder.tv_sms_typ.setText("SMS Type: "+smss.getSMSType());
        holder.tv_status.setText("Delivery Status: "+smss.getStatus());
        holder.tv_sent_by.setText("Sent By :");
        // The name and designation are joined by a comma; for example, "A" and "Teacher" give "A,
        // Teacher".
        holder.tv_sender_name.setText(smss.getSenderName()+", "+smss.getDesignation());
        Picasso.get().load("https://portal.example" + smss.getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.senderPhoto);

    }

    @Override
    public int getItemCount() {
        // Follows the list currently held, so setData changes the count.
        return _smsRptArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Several views sit under ids named for other uses: receiver_type uses tv_school_name,
         * tv_sent_by uses tv_user_name, and tv_sender_name uses tv_time_ago.
         */
        CircleImageView receiverPhoto,senderPhoto;
        TextView receiver_name_user,tv_sms_details, receiver_type,
                tv_sms_date,tv_sms_typ,tv_status,tv_sent_by,tv_sender_name;
        ImageView iv_school_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            receiverPhoto = itemView.findViewById(R.id.circle_image);
            receiver_name_user = itemView.findViewById(R.id.name_user);
            tv_sms_details = itemView.findViewById(R.id.tv_sms_details);
            receiver_type = itemView.findViewById(R.id.tv_school_name);
            tv_sms_date = itemView.findViewById(R.id.tv_sms_date);
            tv_sms_typ = itemView.findViewById(R.id.tv_sms_typ);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sent_by = itemView.findViewById(R.id.tv_user_name);
            senderPhoto = itemView.findViewById(R.id.iv_profile_picture);
            tv_sender_name = itemView.findViewById(R.id.tv_time_ago);
            iv_school_logo= itemView.findViewById(R.id.iv_school_logo);

        }
    }
}
