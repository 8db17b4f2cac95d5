/*
 * Shows a list of AllMessages as rows of message_inner_item in a RecyclerView. Each row shows the
 * subject, a preview chosen by the message's type code, a background that marks unread messages,
 * and a relative sent time from Generic.getTimeAgo. onCreateViewHolder inflates a row and
 * ViewHolder finds its views once. onBindViewHolder then fills those views from the list entry at
 * the given position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;

import java.text.ParseException;
import java.util.ArrayList;

public class MessageInnerAdapter extends RecyclerView.Adapter<MessageInnerAdapter.ViewHolder>{
    /**
     * The list passed to the constructor is stored by reference, not copied, so bind and count
     * always read the caller's current list.
     */
    private ArrayList<AllMessages> _AllMessageArrayList;
    private  Context context;

    public  MessageInnerAdapter(Context context, ArrayList<AllMessages> allMsg) {
        this.context = context;
        _AllMessageArrayList = allMsg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.message_inner_item,viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position comes from RecyclerView and stays within 0..getItemCount()-1 as long as the
        // list is not changed without notifying the adapter.
        final AllMessages allMessagesModel = _AllMessageArrayList.get(position);
        int msgType = allMessagesModel.getMsgType();

        viewHolder.tv_user_name.setText(allMessagesModel.getSubject());

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

        // A type code other than 1 to 4 matches no case, and tv_message keeps whatever text, icon
        // and color the recycled view last had.
        switch (msgType){
            case 1:
                // normal message
                viewHolder.tv_message.setText(allMessagesModel.getAbbreviation());
                // getColor(int) on Resources is the older call without a theme and simply returns
                // the color value for the resource.
                viewHolder.tv_message.setTextColor(context.getResources().
                        getColor(R.color.light_gray_gallerytext));
                break;

            case 2:
                // photo message
                viewHolder.tv_message.setText("Photo");
                viewHolder.tv_message.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_photo, 0, 0, 0 );
                viewHolder.tv_message.setCompoundDrawablePadding(5);
                viewHolder.tv_message.setTextColor(context.getResources().
                        getColor(R.color.module));
                break;

            case 3:
                // audio message
                viewHolder.tv_message.setText("Audio");
                viewHolder.tv_message.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_audio, 0, 0, 0 );
                viewHolder.tv_message.setCompoundDrawablePadding(5);
                viewHolder.tv_message.setTextColor(context.getResources().
                        getColor(R.color.module));
                break;

            case 4:
                // SMS message
                viewHolder.tv_message.setCompoundDrawablesWithIntrinsicBounds ( R.drawable.ic_msg_typ_sms, 0, 0, 0 );
                viewHolder.tv_message.setCompoundDrawablePadding(5);
                viewHolder.tv_message.setTextColor(context.getResources().
                        getColor(R.color.light_gray_gallerytext));
                // For an abbreviation "Hi" this builds "SMS  Hi"; the two spaces separate the
                // label from the preview text.
                String SMS = "SMS  ";
                String getType = allMessagesModel.getAbbreviation();
                SMS = SMS + getType;

                SpannableString spannableString = new SpannableString(SMS);
                // Both spans cover indexes 0 to 3, so only "SMS" is colored module and bold; the
                // rest keeps the light gray set above.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.module)), 0,3  ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(boldSpan,0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

               viewHolder.tv_message.setText(spannableString);

                break;
        }


// set the background color of mesage inner item if unread else normal.
     if (allMessagesModel.getHasRead()==0){
         // Only a hasRead value of exactly 0 counts as unread; any other number, such as 1, gets
         // the white background.
         viewHolder.rl_inner.setBackgroundColor(context.getResources().
                 getColor(R.color.unread));
     }  else {
         viewHolder.rl_inner.setBackgroundColor(context.getResources().
                 getColor(R.color.white));
     }


        // getTimeAgo can throw ParseException on a malformed sentOn string; it is only printed, so
        // tv_time_ago keeps the text it had before.
        try {
            viewHolder.tv_time_ago.setText(Generic.getTimeAgo("", allMessagesModel.getSentOn()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        return _AllMessageArrayList.size();
    }


    /**
     * Holds the row's views so that findViewById runs once per inflated row and not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name, tv_message_count, tv_time_ago, tv_message;
        RelativeLayout rl_inner;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_user_name = (TextView) itemLayoutView.findViewById(R.id.tv_user_name);

            tv_message = (TextView) itemLayoutView.findViewById(R.id.tv_message);
            tv_time_ago = (TextView) itemLayoutView.findViewById(R.id.tv_time_ago);
            rl_inner = (RelativeLayout)itemLayoutView.findViewById(R.id.rl_inner);
        }
    }
    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused at
     * the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
