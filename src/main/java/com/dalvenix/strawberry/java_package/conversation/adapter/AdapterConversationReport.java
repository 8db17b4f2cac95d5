/*
 * Each bind builds the "sender to recipients" line, loads the sender photo without Picasso's
 * memory cache, and prefixes replies with "Re: ". It also picks a preview label and icon by
 * message type and shows a relative send time. Which of the two static lists feeds the rows is
 * fixed by isSearch at construction. The list itself is fetched again on every count and bind.
 */
package com.dalvenix.strawberry.java_package.conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.conversation.BaseActivityConversationReport;
import com.dalvenix.strawberry.java_package.conversation.model.ModelConversation;
import com.dalvenix.strawberry.java_package.conversation.search.BaseActivityConversationReportSearch;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Rows of the conversation report: sender photo, "sender to recipients", subject, a preview by
 * message type and the time. It holds no list of its own: it reads the report's static list, or
 * the search screen's when isSearch is true, so dataChanged() is all a caller needs after a load.
 */
public class AdapterConversationReport extends RecyclerView.Adapter<AdapterConversationReport.ViewHolder> {
    private Context context;
    private boolean isSearch;

    public AdapterConversationReport(Context context, boolean isSearch) {
        this.context = context;
        this.isSearch = isSearch;
    }

    private ArrayList<ModelConversation> list() {
        // Looked up on every call rather than cached, so it reflects the current static list even
        // if that list was replaced after the adapter was made.
        ArrayList<ModelConversation> l = isSearch ? BaseActivityConversationReportSearch.modelConversationArrayListSearch
                : BaseActivityConversationReport.modelConversationArrayList;
        // A null list counts as empty, so the row count is 0 before any load.
        return l == null ? new ArrayList<ModelConversation>() : l;
    }

    public void dataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sent_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelConversation row = list().get(position);
        // Empty defaults keep the text and the photo URL well-formed when sender details, or their
        // fields, are null.
        String photo = "";
        String from = "";
        if (row.getSenderDTL() != null) {
            from = row.getSenderDTL().getName() == null ? "" : row.getSenderDTL().getName();
            if (row.getSenderDTL().getPhoto() != null) {
                photo = row.getSenderDTL().getPhoto();
            }
        }
        String to = "";
        if (row.getRecipients() != null && !row.getRecipients().isEmpty()) {
            // Only the first recipient is named. For example, three recipients give " to <first>
            // and 2 more".
            to = " to " + row.getRecipients().get(0).getName();
            if (row.getRecipients().size() > 1) {
                to += " and " + (row.getRecipients().size() - 1) + " more";
            }
        }
        holder.tv_message.setText(from + to);
        // NO_CACHE skips Picasso's memory cache, so a photo replaced at the same path shows on the
        // next bind.
        Picasso.get().load("https://portal.example" + photo).placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv_user_pic);

        // A reply is marked in the subject line.
        holder.tv_subject.setText(row.getIsReplyMsg() == 1 ? "Re: " + row.getSubject() : row.getSubject());
        // Applied to every row, because types 2 to 4 show an icon beside the label.
        holder.tv_sub_abbre.setCompoundDrawablePadding(5);
        switch (row.getMsgType()) {
            case 2:
                holder.tv_sub_abbre.setText("Photo");
                holder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo, 0, 0, 0);
                break;
            case 3:
                holder.tv_sub_abbre.setText("Audio");
                holder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio, 0, 0, 0);
                break;
            case 4:
                // SMS rows show "SMS", two spaces, then the abbreviation.
                holder.tv_sub_abbre.setText("SMS  " + row.getAbbreviation());
                holder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_msg_typ_sms, 0, 0, 0);
                break;
            // Any other type shows only the abbreviation and clears the icon. Clearing matters
            // when a recycled holder last showed a typed row.
            default:
                holder.tv_sub_abbre.setText(row.getAbbreviation());
                holder.tv_sub_abbre.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Stays empty if the send time cannot be parsed, so the row shows no time rather than
        // failing.
        String atTime = "";
        try {
            atTime = Generic.getTimeAgo("", row.getSentOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_time_ago.setText(atTime);
    }

    @Override
    public int getItemCount() {
        return list().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject, tv_time_ago, tv_message, tv_sub_abbre;
        CircleImageView iv_user_pic;

        ViewHolder(View v) {
            super(v);
            iv_user_pic = v.findViewById(R.id.iv_user_pic);
            tv_subject = v.findViewById(R.id.tv_subject);
            tv_message = v.findViewById(R.id.tv_message);
            tv_sub_abbre = v.findViewById(R.id.tv_sub_abbre);
            tv_time_ago = v.findViewById(R.id.tv_time_ago);
        }
    }
}
