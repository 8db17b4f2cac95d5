/*
 * Binds a list of conversation messages into chat-bubble rows, styling each as outgoing or
 * incoming by comparing the sender with the signed-in user read from preferences, then filling
 * text, photo or audio content by message type. Audio rows share one static MediaPlayer: a play
 * tap releases any previous player, streams the file asynchronously and starts a one-second loop
 * that moves that row's seek bar. The tapped row's position is kept in row_index, and a full
 * rebind swaps that row's play and pause icons while every other row resets to the play icon.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SentInnerAdapter extends RecyclerView.Adapter<SentInnerAdapter.ViewHolder> {

    /**
     * Static, so every adapter instance shares one player; playAudio replaces it after
     * killMediaPlayer releases the previous one. It stays null until the first play tap creates
     * it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that constructs the adapter; it runs the repeating seek
     * bar refresh posted by primarySeekBarProgressUpdater.
     */
    private final Handler handler = new Handler();
    private Context context;
    private ArrayList<AllMessages> _SentArrayList;
    /**
     * Signed-in user, parsed once in the constructor; its user ID and type decide which rows are
     * drawn as the user's own.
     */
    private BoardLogo activeUserDetails;

    public SentInnerAdapter(Context context, ArrayList<AllMessages> sentArrayList) {
        this._SentArrayList = sentArrayList;
        this.context = context;

        // onBindViewHolder dereferences the parsed user and its details, so the stored JSON must
        // describe a user with details before any row binds.
        String userDetailsS = PreferenceUtils.getString("userDetails", context);
        activeUserDetails = new Gson().fromJson(userDetailsS, BoardLogo.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        return new SentInnerAdapter.ViewHolder(view);
    }

    /**
     * Changes margins only when the view's layout params support them and leaves other params
     * untouched. Values are pixels, so setMargins(v, 100, 5, 5, 5) leaves a 100 pixel gap on the
     * left.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // Margin changes on existing params take effect only after a new layout pass, which
            // this requests.
            v.requestLayout();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final AllMessages _ConvoModel = _SentArrayList.get(position);
        int _MsgType = _ConvoModel.getMsgType();
        // Alignment rules added to these params below pin the bubble to the end or the start of
        // its parent.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.rl_blank.getLayoutParams();

        int variable = Build.VERSION.SDK_INT;
        // A row counts as the user's own only when both sender ID and sender type match the
        // signed-in user; the same ID with a different type is drawn as incoming.
        if (_ConvoModel.getSenderDTL().getSenderID() == activeUserDetails.getUserDTL().getUserID() && _ConvoModel.getSenderDTL().getSenderType() == activeUserDetails.getUserDTL().getUserType()) {

            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);
            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.white));
            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.white));
            setMargins(holder.iv_image, 5, 0, 0, 7);
            setMargins(holder.tv_conve, 10, 0, 32, 5);
            // The 100 pixel left margin pushes own bubbles toward the right; the incoming branch
            // mirrors it with a 100 pixel right margin.
            setMargins(holder.rl_blank, 100, 5, 5, 5);
            // ALIGN_PARENT_END follows right-to-left layouts and exists from API 17; older devices
            // fall back to a fixed right alignment.
            if (Build.VERSION.SDK_INT >= 17)
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            else relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        } else {

            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_incoming_bubble);
            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.holiday_color));
            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.module));

            setMargins(holder.iv_image, 35, 0, 0, 7);
            setMargins(holder.tv_conve, 50, 0, 0, 5);
            setMargins(holder.rl_blank, 5, 5, 100, 5);
            // ALIGN_PARENT_START exists from API 17; older devices fall back to a fixed left
            // alignment.
            if (Build.VERSION.SDK_INT >= 17)
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            else relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // The label format depends on sender type: 1 gives name and class, 2 gives name, P/O,
        // child name and class, and 3 gives name and designation. Any other type leaves the label
        // as it was.
        switch (_ConvoModel.getSenderDTL().getSenderType()) {
            case 1:
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " + _ConvoModel.getSenderDTL().getClassName());
                break;
            case 2://Parent
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + " P/O " + _ConvoModel.getSenderDTL().getChildName() + "," + _ConvoModel.getSenderDTL().getClassName());
                break;
            case 3:
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " + _ConvoModel.getSenderDTL().getDesignation());
                break;
        }

        // The sender's photo path is appended to a fixed base address; the default profile icon
        // shows while loading and when the load fails.
        Picasso.get().load("https://school.example" + _ConvoModel.getSenderDTL().getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(holder.iv_profile_picture);

        // Stays null when the sent time cannot be parsed, which leaves the label empty.
        String lTimeAgo = null;
        try {
            lTimeAgo = Generic.getTimeAgo("", _ConvoModel.getSentOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_time_ago.setText(lTimeAgo);

        // Types 1 and 4 show body text, 2 shows an image, and 3 shows the audio controls; the
        // optional captions on 2 and 3 appear only when the body is non-empty. The link movement
        // method makes links in the text tappable.
        switch (_MsgType) {

            case 1://Text
            case 4:
                holder.tv_conve.setText(_ConvoModel.getBody());
                holder.tv_conve.setVisibility(View.VISIBLE);
                holder.tv_conve.setMovementMethod(LinkMovementMethod.getInstance());
                break;

            case 2://Photo
                holder.iv_image.setVisibility(View.VISIBLE);

                if (_ConvoModel.getBody() != null && _ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_img.setVisibility(View.VISIBLE);
                    holder.tv_text_with_img.setText(_ConvoModel.getBody());
                    holder.tv_text_with_img.setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Both cache policies skip their cache lookups, so the image is requested from the
                // network on every bind.
                Picasso.get().load("https://school.example" + _ConvoModel.getFilePath()).placeholder(Generic.getIcNoPhoto(context)).error(Generic.getIcNoPhoto(context)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv_image);
                break;

            case 3://Audio
                holder.rl_c_music_item.setVisibility(View.VISIBLE);

                if (_ConvoModel.getBody() != null && _ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_audio.setVisibility(View.VISIBLE);
                    holder.tv_text_with_audio.setText(_ConvoModel.getBody());
                    holder.tv_text_with_audio.setMovementMethod(LinkMovementMethod.getInstance());
                }

                break;
        }

        holder.iv_image.setOnClickListener(v -> {
            // Opens the full-screen image screen with the download option on and the video flag
            // set to 0.
            Intent iRecipientList = new Intent(context, ActivityFullScreenImage.class).putExtra("showDownload", true).putExtra("isVideo", 0);
            context.startActivity(iRecipientList);
        });

        holder.iv_play.setOnClickListener(v -> {

            try {
                // Records the tapped row before the rebind so the icon swap below runs for it;
                // getAdapterPosition gives the row's current position rather than the one captured
                // at bind time.
                row_index = holder.getAdapterPosition();
                playAudio("https://school.example" + _ConvoModel.getFilePath(), holder.seekBarProgress, holder);
                // Rebinds all rows, which resets every other row to its play icon and toggles the
                // tapped one.
                notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

        // For the tapped row the icons swap from their current state, so a visible play icon
        // becomes pause and otherwise play is shown again.
        if (row_index == position) {
            if (holder.iv_play.getVisibility() == View.VISIBLE) {
                holder.iv_play.setVisibility(View.GONE);
                holder.iv_pause.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_pause.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        holder.iv_pause.setOnClickListener(v -> {
            // Stops the shared player only while it is playing, then restores this row's play
            // icon; the next play tap releases this player and builds a new one.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row for each message in the list given to the constructor.
        return _SentArrayList.size();
    }

    /**
     * Builds a fresh shared player for the URL and prepares it asynchronously, so playback begins
     * in the prepared callback. Buffering percent drives the seek bar's secondary progress, and an
     * IOException from setDataSource reaches the play listener's Toast.
     */
    private void playAudio(String url, SeekBar seekBarProgress, ViewHolder holder) throws IOException {
        killMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> seekBarProgress.setSecondaryProgress(percent));
        mediaPlayer.setOnCompletionListener(mp -> {
        });
        mediaPlayer.setDataSource(url);
        // Prepared in the background, off the main thread; the rest runs once the stream is ready.
        mediaPlayer.setOnPreparedListener(mp -> {
            // Kept in a field because the progress updater divides by it on every tick.
            mediaFileLengthInMilliseconds = mediaPlayer.getDuration();

            // toMinutes truncates, so a 150000 ms clip gives 2 and the label reads 2.0.
            double mediaFileLengthInMinutes = TimeUnit.MILLISECONDS.toMinutes(mediaFileLengthInMilliseconds);

            holder.tv_music_duration.setText("" + mediaFileLengthInMinutes);

            // A freshly prepared player is not yet playing, so this branch starts playback.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
                mediaPlayer.stop();
            }

            // Starts the once-per-second seek bar loop for this row.
            primarySeekBarProgressUpdater(seekBarProgress);
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * Length of the current track in milliseconds, set when preparation completes and 0 before the
     * first one.
     */
    private int mediaFileLengthInMilliseconds;

    private void playLocalAudio() throws Exception {
        mediaPlayer.start();
    }

    private void killMediaPlayer() {
        // The static field still points at the released player until playAudio reassigns it right
        // after this call.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void primarySeekBarProgressUpdater(SeekBar seekBarProgress) {
        // Elapsed time as a share of length, so 45000 ms into a 90000 ms track gives 0.5 * 100 =
        // 50.
        seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        // Reposts itself every 1000 ms only while the player is playing, so the loop ends on its
        // own once playback stops or completes.
        if (mediaPlayer.isPlaying()) {
            Runnable notification = () -> primarySeekBarProgressUpdater(seekBarProgress);
            handler.postDelayed(notification, 1000);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Note that unlike in ListView adapters, types don't have to be contiguous
        return position;
    }

    /**
     * Adapter position of the row whose play button was last tapped; -1 means no row has been
     * tapped.
     */
    private int row_index = -1;

    /**
     * Looks up the row's views once when the holder is created, so binding reuses the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_blank;
        RelativeLayout rl_c_image_item;
        RelativeLayout rl_c_music_item;
        public CircleImageView iv_profile_picture;
        ImageView iv_image;
        ImageView iv_play;
        ImageView iv_pause;
        public TextView tv_message_count;
        public TextView tv_user_name;
        public TextView tv_time_ago;
        public TextView tv_conve;
        public TextView tv_music_duration;
        public TextView tv_text_with_img;
        public TextView tv_text_with_audio;
        SeekBar seekBarProgress;


        public ViewHolder(View view) {
            super(view);

            rl_blank = view.findViewById(R.id.rl_blank);
            tv_conve = view.findViewById(R.id.tv_conve);
            iv_profile_picture = view.findViewById(R.id.iv_profile_picture);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            rl_c_music_item = view.findViewById(R.id.rl_c_music_item);
            iv_image = view.findViewById(R.id.iv_image);
            tv_time_ago = view.findViewById(R.id.tv_time_ago);
            iv_play = view.findViewById(R.id.iv_play);
            iv_pause = view.findViewById(R.id.iv_pause);
            tv_music_duration = view.findViewById(R.id.tv_music_duration);
            seekBarProgress = view.findViewById(R.id.seekBarProgress);
            tv_text_with_img = view.findViewById(R.id.tv_text_with_img);
            tv_text_with_audio = view.findViewById(R.id.tv_text_with_audio);
            // setProgress clamps values above the maximum, so the 100 the updater computes at the
            // very end of a track shows as 99.
            seekBarProgress.setMax(99); // It means 100% .0-99
        }
    }
}
