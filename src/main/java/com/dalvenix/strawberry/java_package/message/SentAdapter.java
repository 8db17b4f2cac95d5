/*
 * Shows sent messages as rows of sent_item. Each row has the first recipient's photo and a "To:"
 * line, the subject, a preview chosen by type code, and a relative sent time. onCreateViewHolder
 * inflates a row, ViewHolder caches its views, and onBindViewHolder fills them from the
 * SentMessages entry at the given position.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class SentAdapter extends RecyclerView.Adapter<SentAdapter.ViewHolder>{
    /**
     * The list is held by reference, not copied, so bind and count read the caller's list.
     */
    private ArrayList<SentMessages> _SentArrayList;
    private Context context;

    public  SentAdapter(Context context, ArrayList<SentMessages> allMsg) {
        this.context = context;
        _SentArrayList = allMsg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sent_item,viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final SentMessages allMessagesModel = _SentArrayList.get(position);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
        int msgType = allMessagesModel.getMsgType();
        String photo = "";
        // Only the first recipient supplies the photo and name. With a null or empty list, photo
        // stays "" and tv_message keeps the recycled row's text.
        if(allMessagesModel.getRecipients()!=null && !allMessagesModel.getRecipients().isEmpty()){
            if(allMessagesModel.getRecipients().get(0).getPhoto()!=null){
                photo = allMessagesModel.getRecipients().get(0).getPhoto();
            }

            if(allMessagesModel.getRecipients().get(0).getName()!=null){
                // With three recipients and the first named "A", this shows "To: A and 2 more".
                if(allMessagesModel.getRecipients().size()>1){
                    viewHolder.tv_message.setText("To: "+allMessagesModel.getRecipients().get(0).getName()+" and "+(allMessagesModel.getRecipients().size()-1)+" more");
                }else{
                    viewHolder.tv_message.setText("To: "+allMessagesModel.getRecipients().get(0).getName());
                }           }

        }

        // An empty photo loads the bare base URL. NO_CACHE makes Picasso neither read from nor
        // store into its memory cache, so each bind loads the image again.
        Picasso.get().load("https://portal.example" + photo).
                placeholder(Generic.getIcNoProfileBig(this.context)).error(Generic.getIcNoProfileBig(this.context)).memoryPolicy(MemoryPolicy.NO_CACHE).into(viewHolder.iv_user_pic);

        viewHolder.tv_subject.setText(allMessagesModel.getSubject());

        // A type outside 1 to 4 leaves tv_sub_abbre with the recycled row's text and icon.
        switch (msgType){
            case 1:
                // normal message
                viewHolder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.tv_sub_abbre.setText(allMessagesModel.getAbbreviation());
                break;

            case 2:
                // photo message
                viewHolder.tv_sub_abbre.setText("Photo");
                viewHolder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_photo, 0, 0, 0 );
                viewHolder.tv_sub_abbre.setCompoundDrawablePadding(5);
                break;

            case 3:
                // audio message
                viewHolder.tv_sub_abbre.setText("Audio");
                viewHolder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_audio, 0, 0, 0 );
                viewHolder.tv_sub_abbre.setCompoundDrawablePadding(5);
                break;

            case 4:
                // SMS message
                viewHolder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_msg_typ_sms, 0, 0, 0 );
                viewHolder.tv_sub_abbre.setCompoundDrawablePadding(5);
                // This color goes on the recipients line; the color of the preview's label comes
                // from the span set below.
                viewHolder.tv_message.setTextColor(context.getResources().
                        getColor(R.color.light_gray_gallerytext));
                String SMS = "SMS  ";
                String getType = allMessagesModel.getAbbreviation();
                SMS = SMS + getType;

                // "SMS  " plus the abbreviation, for example "SMS  Hi"; indexes 0 to 3 color only
                // "SMS", and here there is no bold span.
                SpannableString spannableString = new SpannableString(SMS);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.module)), 0,3  ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.tv_sub_abbre.setText(spannableString);
                break;
        }

        // Starting from "" means a ParseException clears the time instead of leaving the previous
        // row's value.
        String atTime = "";
        try {
            atTime = Generic.getTimeAgo("", allMessagesModel.getSentOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.tv_time_ago.setText(atTime);


    }
    @Override
    public int getItemCount() {
        return _SentArrayList.size();
    }


    /**
     * Caches the row's views so that findViewById runs once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_subject, tv_time_ago, tv_message, tv_sub_abbre;
        public CircleImageView iv_user_pic;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            iv_user_pic =  itemLayoutView.findViewById(R.id.iv_user_pic);
            tv_subject =  itemLayoutView.findViewById(R.id.tv_subject);
            tv_message =  itemLayoutView.findViewById(R.id.tv_message);
            tv_sub_abbre =  itemLayoutView.findViewById(R.id.tv_sub_abbre);
            tv_time_ago =  itemLayoutView.findViewById(R.id.tv_time_ago);

        }
    }
    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
