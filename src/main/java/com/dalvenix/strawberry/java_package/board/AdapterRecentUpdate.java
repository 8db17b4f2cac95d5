/*
 * Shows recent updates from several modules as RecyclerView rows, and opens the matching screen
 * when a row is tapped. Each row's module ID (1, 2, 3, 14 or 16) picks its icon through
 * setModuleIcon. The same ID picks one of three bind routines: forOther for notice, circular and
 * leave rows, forGallery for albums with a nested horizontal thumbnail list, and forMessage for
 * messages. The server time, the storage path and the logged-in user's details are fixed at
 * construction and shared by every row. A row with any other module ID shows only its module name,
 * heading and time, and a tap on it while online opens nothing.
 */
package com.dalvenix.strawberry.java_package.board;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular_Details;
import com.dalvenix.strawberry.java_package.gallery.album.Activity_Album;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.message.ActivityConversation;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice_Details;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class AdapterRecentUpdate extends RecyclerView.Adapter<AdapterRecentUpdate.ViewHolder> {
    private ArrayList<Update> updateArrayList;
    private Context mcontext;
    /**
     * Every row's time-ago label is measured against this server time string, not against the
     * device clock.
     */
    private String serverDatetime;
    private String awsPath;
    /**
     * Not tied to any row: forGallery replaces it with a new nested adapter on each gallery bind,
     * so it holds whichever gallery row was bound last.
     */
    private AdapterGalleryRecentUpdate adapterGalleryRecentUpdate;

    private BoardLogo activeUserDetails;

    public AdapterRecentUpdate(Context mcontext, ArrayList<Update> updateArrayList, String serverDatetime, String awsPath) {
        this.mcontext = mcontext;
        this.updateArrayList = updateArrayList;
        this.serverDatetime = serverDatetime;
        this.awsPath = awsPath;
        adapterGalleryRecentUpdate = new AdapterGalleryRecentUpdate(mcontext);

        // The user details are stored as JSON under the "userDetails" preference and parsed once
        // here. Only the album click reads them, to supply the user ID and user type extras.
        String active_user_data = PreferenceUtils.getString("userDetails",this.mcontext);
        Gson gson = new Gson();
        activeUserDetails= gson.fromJson(active_user_data, BoardLogo.class);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivModuleIcon;
        TextView tvModuleName;
        CircleImageView ivMsgUserPic;
        CustomTextView ctvUpdatedOn;
        TextView tvHeading;
        TextView tvImgCount;
        ImageView ivAttachment;
        RecyclerView rvImg;
        LinearLayout llFrom;
        TextView tvFrom;
        LinearLayout llMain;
        RecyclerView rvMusic;
        CustomTextView ctvAudioText;

        public ViewHolder(View itemView) {
            super(itemView);

            ivModuleIcon = itemView.findViewById(R.id.iv_module_icon);
            tvModuleName = itemView.findViewById(R.id.tv_module_name);
            ivMsgUserPic = itemView.findViewById(R.id.iv_msg_user_pic);
            ctvUpdatedOn = itemView.findViewById(R.id.ctv_updated_on);
            tvHeading = itemView.findViewById(R.id.tv_heading);
            tvImgCount = itemView.findViewById(R.id.tv_img_count);
            ivAttachment = itemView.findViewById(R.id.iv_attachment);
            rvImg = itemView.findViewById(R.id.rv_img_thumb);
            llFrom = itemView.findViewById(R.id.ll_from);
            tvFrom = itemView.findViewById(R.id.tv_from_user_name);
            llMain = itemView.findViewById(R.id.ll_main);
            rvMusic = itemView.findViewById(R.id.rv_music);
            ctvAudioText = itemView.findViewById(R.id.ctv_audio_text);
        }

    }

    @Override
    public AdapterRecentUpdate.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_update_item, parent, false);
        return new AdapterRecentUpdate.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterRecentUpdate.ViewHolder holder, int position) {
        // The listener below captures this final reference, so each bind wires the tap to the
        // update now shown in the row.
        final Update update = updateArrayList.get(position);

        holder.tvModuleName.setText(update.getModule());
        holder.tvHeading.setText(update.getCaption());

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every destination needs the network, so the check comes first. When offline,
                // only the Snackbar in the else branch appears and no screen opens.
                if(Connection.isNetworkAvailable()) {
                    switch (update.getMdlID()) {
                        case 1:
                            // The notice screen gets its ID through the "notice_id" preference,
                            // not an extra. startActivity only queues the launch, so the write on
                            // the next line still happens before that screen is created.
                            mcontext.startActivity(new Intent(mcontext, Activity_Notice_Details.class));
                            PreferenceUtils.setInt("notice_id", update.getID(), mcontext);
                            break;
                        case 2:
                            Intent intent = new Intent(mcontext, Activity_Album.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The album screen receives everything as extras. User ID and user
                            // type become strings by appending "". s_MdlId comes from the same
                            // gallery block that supplies the row's thumbnails.
                            intent.putExtra("AlID", update.getID());
                            intent.putExtra("userID", activeUserDetails.getUserDTL().getUserID() + "");
                            intent.putExtra("userType", activeUserDetails.getUserDTL().getUserType() + "");
                            intent.putExtra("schoolCode", ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                            intent.putExtra("s_MdlId", update.getGalleryUpdate().getS_MdlID());

                            mcontext.startActivity(intent);
                            break;
                        case 3:
                            // Like notices, the circular ID travels through a preference
                            // ("circular_id") that is written just after the launch is queued.
                            mcontext.startActivity(new Intent(mcontext, Activity_Circular_Details.class));
                            PreferenceUtils.setInt("circular_id", update.getID(), mcontext);
                            break;
                        case 14:
                            // The leave screen gets no update ID, only openStatus=true; staff get their own
                            // leave history, as from the menu.
                            mcontext.startActivity(new Intent(mcontext, "3".equals(ConstantsResUserVar.USER_TYPE_APP_USER)
                                    ? com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus.class
                                    : ActivityLeaveApplication.class).putExtra("openStatus", true));
                            break;
                        case 16:
                            Intent intentMessage = new Intent(mcontext, ActivityConversation.class);
                            // The conversation screen gets the sender's ID, type, photo path and
                            // name, plus the message ID and its caption as the subject.
                            intentMessage.putExtra("SenderID", update.getMsgDTL().getSenderDTL().getSenderID());
                            intentMessage.putExtra("SenderType", update.getMsgDTL().getSenderDTL().getSenderType());
                            intentMessage.putExtra("MsgId", update.getID());
                            intentMessage.putExtra("sender_photo", update.getMsgDTL().getSenderDTL().getPhoto());
                            intentMessage.putExtra("sender_name", update.getMsgDTL().getSenderDTL().getName());
                            intentMessage.putExtra("subject_message", update.getCaption());
                            // The subtitle depends on sender type. Type 3 gets the designation.
                            // Type 2 gets "P/o " plus the child's name with the class in brackets,
                            // for example class 5A gives "P/o <child>(5A)". Any other type gets
                            // the class name alone.
                            if (update.getMsgDTL().getSenderDTL().getSenderType() == 3) {
                                intentMessage.putExtra("sender_class_designation",
                                        update.getMsgDTL().getSenderDTL().getDesignation());
                            } else if (update.getMsgDTL().getSenderDTL().getSenderType() == 2) {
                                intentMessage.putExtra("sender_class_designation",
                                        "P/o " + update.getMsgDTL().getSenderDTL().getChildName() +
                                                "(" + update.getMsgDTL().getSenderDTL().getClassName() + ")");
                            } else {
                                intentMessage.putExtra("sender_class_designation",
                                        update.getMsgDTL().getSenderDTL().getClassName());
                            }

                            mcontext.startActivity(intentMessage);

                    }
                } else {
                    Snackbar.make(view, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        try {
            // A leading space separates the text from the label's icon or prefix. If either date
            // fails to parse, the exception is only printed and the label keeps its previous text.
            holder.ctvUpdatedOn.setText(" " + Generic.getTimeAgo(serverDatetime, update.getUpdtedOn()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        setModuleIcon(holder, update.getMdlID());

        // Module IDs outside these five get no extra binding, so their attachment icon, sender
        // photo and image count stay as the layout set them.
        switch (update.getMdlID()){
            case 1:
            case 3:
            case 14:
                forOther(holder, update);
                break;
            case 2:
                forGallery(holder, update, awsPath);
                break;
            case 16:
                forMessage(holder, update);
        }
    }

    @Override
    public int getItemCount() {
        return updateArrayList.size();
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position. Views that a bind routine leaves untouched therefore never carry over from a
     * different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void forMessage(ViewHolder holder, Update update) {
        // The sender's photo path is relative and is appended to a fixed host. The placeholder
        // shows while loading and stays if the load fails.
        Picasso.get().load("https://portal.school-app.example" + update.getMsgDTL().getSenderDTL().getPhoto())
                .placeholder(Generic.getIcNoProfileBig(mcontext)).into(holder.ivMsgUserPic);
        holder.llFrom.setVisibility(View.VISIBLE);
        // The "from" line depends on sender type. Type 1 shows name and class, for example "
        // <name>, 5A". Type 2 shows the name followed by the InboxList string filled with child
        // name and class. Any other type shows name and designation.
        if (update.getMsgDTL().getSenderDTL().getSenderType() == 1) {
            holder.tvFrom.setText(" " + update.getMsgDTL().getSenderDTL().getName() + ", " +
                    update.getMsgDTL().getSenderDTL().getClassName());
        } else if (update.getMsgDTL().getSenderDTL().getSenderType() == 2) {
            holder.tvFrom.setText(" " + update.getMsgDTL().getSenderDTL().getName() + " " +
                    Generic.stringFormat2String(R.string.InboxList, update.getMsgDTL().getSenderDTL().
                                    getChildName(),
                            update.getMsgDTL().getSenderDTL().getClassName()));
        } else {
            holder.tvFrom.setText(" " + update.getMsgDTL().getSenderDTL().getName() + ", " +
                    update.getMsgDTL().getSenderDTL().getDesignation());
        }

        // Message rows show the sender's photo and hide the attachment icon and the image count.
        holder.ivAttachment.setVisibility(View.GONE);
        holder.ivMsgUserPic.setVisibility(View.VISIBLE);
        holder.tvImgCount.setVisibility(View.GONE);

        // Only types 2 and 3 get a "Photo" or "Audio" label with a leading icon. Any other message
        // type leaves this label as the layout made it.
        switch (update.getMsgDTL().getMsgType()) {
            case 2:
                holder.ctvAudioText.setText("Photo");
                holder.ctvAudioText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo, 0, 0, 0);
                holder.ctvAudioText.setCompoundDrawablePadding(5);
                holder.ctvAudioText.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.ctvAudioText.setText("Audio");
                holder.ctvAudioText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio, 0, 0, 0);
                holder.ctvAudioText.setCompoundDrawablePadding(5);
                holder.ctvAudioText.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void forGallery(ViewHolder holder, Update update, String awsPath) {
        // At most four thumbnails are counted as visible and the rest appear as an overflow count.
        // A total of 7 gives "+3", while a total of 4 or fewer hides the count.
        if (update.getGalleryUpdate().getTotal() > 4) {
            holder.tvImgCount.setVisibility(View.VISIBLE);
            holder.tvImgCount.setText("+" + (update.getGalleryUpdate().getTotal() - 4));
        } else {
            holder.tvImgCount.setVisibility(View.GONE);
        }
        holder.ivMsgUserPic.setVisibility(View.GONE);
        holder.ivAttachment.setVisibility(View.GONE);

        // A new horizontal layout manager and a new nested adapter are set on every bind. The
        // adapter is built from this album's file names, its s_MdlID and the shared storage path.
        holder.rvImg.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
        adapterGalleryRecentUpdate = new AdapterGalleryRecentUpdate(mcontext,
                update.getGalleryUpdate().getFileNames(),
                update.getGalleryUpdate().getS_MdlID(), awsPath);
        holder.rvImg.setAdapter(adapterGalleryRecentUpdate);
    }

    private void forOther(ViewHolder holder, Update update) {
        // Notice, circular and leave rows show only an attachment icon, and only when the update
        // has an attachment.
        if (update.getHasAttachment()) {
            holder.ivAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.ivAttachment.setVisibility(View.GONE);
        }
        holder.ivMsgUserPic.setVisibility(View.GONE);
        holder.tvImgCount.setVisibility(View.GONE);
    }

    /**
     * A module ID outside these five cases leaves the icon as the layout set it.
     */
    private void setModuleIcon(ViewHolder holder, int mdlID) {
        switch (mdlID) {
            case 1:
                holder.ivModuleIcon.setImageResource(R.drawable.ic_notice_whatsnew);
                break;
            case 2:
                holder.ivModuleIcon.setImageResource(R.drawable.ic_photo_icon_green);
                break;
            case 3:
                holder.ivModuleIcon.setImageResource(R.drawable.ic_circular_whatsnew);
                break;
            case 14:
                holder.ivModuleIcon.setImageResource(R.drawable.ic_leave_request_green);
                break;
            case 16:
                holder.ivModuleIcon.setImageResource(R.drawable.ic_message_green);
                break;
        }
    }
}
