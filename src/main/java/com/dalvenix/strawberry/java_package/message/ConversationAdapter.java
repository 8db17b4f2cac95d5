/*
 * Renders a conversation's messages in a RecyclerView. Each row is drawn as an outgoing or
 * incoming bubble by comparing the message sender with the logged-in user read from preferences,
 * and is filled as text, image or audio according to its message type. Audio plays through one
 * static MediaPlayer shared by all rows. playingHolder records which row's track that player
 * holds: a tap on that row's play icon resumes it, while a tap on any other row releases the
 * player and streams the new file. A Handler repeats primarySeekBarProgressUpdater once a second
 * to move the playing row's seek bar, and every new play or resume clears pending callbacks first
 * so only one update loop runs.
 */
package com.dalvenix.strawberry.java_package.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself and reads it by index, so a caller that changes
     * the list must notify the adapter.
     */
    private ArrayList<AllMessages> _ConversationArrayList;
    private Context context;
    private Activity activity;
    private BoardLogo activeUserDetails;
    /**
     * Static, so one player is shared by every instance of this adapter; it stays null until the
     * first playAudio call.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that constructs the adapter; it runs the once-a-second
     * seek bar updates.
     */
    private final Handler handler = new Handler();
    /**
     * Length of the loaded track, set in onPrepared and used as the divisor when the seek bar
     * percentage is computed.
     */
    private int mediaFileLengthInMilliseconds;
    private int playbackPosition = 0;
    /**
     * Row whose track is loaded in mediaPlayer, compared by identity to choose between resuming
     * and reloading; set to null when loading or starting fails.
     */
    private ViewHolder playingHolder;

    public ConversationAdapter(Activity activity, Context context, ArrayList<AllMessages> _ConversationArrayList) {
        this.context = context;
        this.activity = activity;
        this._ConversationArrayList = _ConversationArrayList;
        // The saved user JSON is parsed once here; its user ID and type decide in onBindViewHolder
        // which messages are drawn as outgoing.
        String userDetailsJson = PreferenceUtils.getString("userDetails", context);
        activeUserDetails = new Gson().fromJson(userDetailsJson, BoardLogo.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * otherwise the call does nothing.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        final AllMessages _ConvoModel = _ConversationArrayList.get(i);
        final int msgType = _ConvoModel.getMsgType();
        int sdk = Build.VERSION.SDK_INT;
        // These are the live params of rl_blank, so the alignment rules added below take effect
        // without being set back on the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_blank.getLayoutParams();

        // A message counts as outgoing only if both sender ID and sender type equal the logged-in
        // user's; a matching ID alone is not enough.
        if (_ConvoModel.getSenderDTL().getSenderID() == activeUserDetails.getUserDTL().getUserID() && _ConvoModel.getSenderDTL().getSenderType() == activeUserDetails.getUserDTL().getUserType()) {
            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);

            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.white));

            setMargins(holder.iv_image, 5, 0, 0, 5);

            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.white));

            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.white));

            setMargins(holder.tv_conve, 10, 0, 32, 5);
            setMargins(holder.rl_blank, 100, 5, 5, 5);

            // START and END rules exist from API 17 on and follow right-to-left layouts; older
            // versions fall back to RIGHT, and to LEFT in the incoming branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

        } else {

            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_incoming_bubble);

            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.holiday_color));
            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.module));

            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.module));
            setMargins(holder.iv_image, 37, 0, 0, 5);
            setMargins(holder.tv_conve, 50, 0, 0, 5);
            setMargins(holder.rl_blank, 5, 5, 100, 5);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }

        // Type 1 shows name and class, types 0 and 3 name and designation, and type 2 name, child
        // name and class; any other type leaves the name text untouched.
        switch (_ConvoModel.getSenderDTL().getSenderType()) {
            case 1: {
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " +
                        _ConvoModel.getSenderDTL().getClassName());
                break;
            }
            case 0:
            case 3: {
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " +
                        _ConvoModel.getSenderDTL().getDesignation());
                break;
            }
            case 2: {
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + " P/O " +
                        _ConvoModel.getSenderDTL().getChildName() + "," + _ConvoModel.getSenderDTL().getClassName());
                break;
            }
        }

        // Types 1 and 4 are plain text, 2 an image with optional caption, and 3 an audio clip with
        // optional caption. Views are only made visible here, never hidden again, which relies on
        // getItemViewType so that a holder is rebound only to the row it was made for.
        if (msgType == 1 || msgType == 4) {
            holder.tv_conve.setText(_ConvoModel.getBody());
            holder.tv_conve.setVisibility(View.VISIBLE);
        } else if (msgType == 2) {
            holder.iv_image.setVisibility(View.VISIBLE);
            if (_ConvoModel.getBody() != null && _ConvoModel.getBody().length() > 0) {
                holder.tv_text_with_img.setVisibility(View.VISIBLE);
                holder.tv_text_with_img.setText(_ConvoModel.getBody());
            }
            // The message's file path is appended to the server base address; the no-photo icon
            // shows while loading and on failure.
            Picasso.get()
                    .load("https://pro.school.example" + _ConvoModel.getFilePath())
                    .placeholder(Generic.getIcNoPhoto(context))
                    .error(Generic.getIcNoPhoto(context))
                    .into(holder.iv_image);


            // Opens the full-screen viewer with download shown and isVideo set to 0.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityFullScreenImage.class);
                    intent = intent
                            .putExtra("showDownload", true)
                            .putExtra("isVideo", 0);
                    context.startActivity(intent);
                }
            });


        } else if (msgType == 3) {
            holder.rl_c_music_item.setVisibility(View.VISIBLE);
            if (_ConvoModel.getBody() != null && _ConvoModel.getBody().length() > 0) {
                holder.tv_text_with_audio.setVisibility(View.VISIBLE);
                holder.tv_text_with_audio.setText(_ConvoModel.getBody());
            }
        }

        Picasso.get()
                .load("https://pro.school.example" + _ConvoModel.getSenderDTL().getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.iv_profile_picture);

        String dateTime = _ConvoModel.getSentOn();
        // On a ParseException the trace is printed and the time text is left as it was.
        try {
            holder.tv_time_ago.setText(Generic.getTimeAgo("", dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The icons switch to the pause state before loading starts. Any failure while loading or
        // starting is logged and the icons switch back.
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.iv_pause.setVisibility(View.VISIBLE);
                    holder.iv_play.setVisibility(View.GONE);
                    // Same row as the loaded track: the paused player is started again, and old
                    // updater callbacks are cleared before a new loop begins so only one loop
                    // runs.
                    if (holder == playingHolder) {
                        playLocalAudio();
                        handler.removeCallbacksAndMessages(null);
                        primarySeekBarProgressUpdater(holder.seekBarProgress);
                    } else {
                        playAudio("https://pro.school.example" + _ConvoModel.getFilePath(), holder.seekBarProgress, holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.iv_pause.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                    playingHolder = null;
                }

            }
        });


        holder.iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing leaves playingHolder set, so the next play tap on this row resumes from
                // the same position; the updater stops rescheduling itself once isPlaying turns
                // false.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    holder.iv_pause.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the position it was first bound to.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return _ConversationArrayList.size();
    }

    /**
     * Holds one row's views; the audio views (play, pause, duration and seek bar) are driven by
     * the player methods below through the holder passed to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_blank, rl_c_music_item;
        public TextView tv_conve, tv_user_name, tv_time_ago, tv_message_count, tv_music_duration, tv_text_with_img, tv_text_with_audio;
        public CircleImageView iv_profile_picture;
        ImageView iv_image, iv_play, iv_pause;
        SeekBar seekBarProgress;

        public ViewHolder(View v) {
            super(v);
            rl_blank = (RelativeLayout) v.findViewById(R.id.rl_blank);
            tv_conve = (TextView) v.findViewById(R.id.tv_conve);
            iv_profile_picture = (CircleImageView) v.findViewById(R.id.iv_profile_picture);
            tv_user_name = (TextView) v.findViewById(R.id.tv_user_name);
            rl_c_music_item = (RelativeLayout) v.findViewById(R.id.rl_c_music_item);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            tv_time_ago = (TextView) v.findViewById(R.id.tv_time_ago);

            iv_play = (ImageView) v.findViewById(R.id.iv_play);
            iv_pause = (ImageView) v.findViewById(R.id.iv_pause);
            tv_music_duration = (TextView) v.findViewById(R.id.tv_music_duration);
            seekBarProgress = (SeekBar) v.findViewById(R.id.seekBarProgress);
            tv_text_with_img = (TextView) v.findViewById(R.id.tv_text_with_img);
            tv_text_with_audio = (TextView) v.findViewById(R.id.tv_text_with_audio);

            // The updater writes a whole-number percentage into this 0 to 99 range.
            seekBarProgress.setMax(99); // It means 100% .0-99
        }
    }


    /**
     * Releases any earlier player, then prepares this URL in the background and starts it once
     * the stream is ready.
     */
    private void playAudio(String url, final SeekBar seekBarProgress, final ViewHolder holder) throws IOException {

        // The row that was playing before gets its play icon back; its seek bar keeps its last
        // value.
        if (playingHolder != null && playingHolder != holder) {
            playingHolder.iv_pause.setVisibility(View.GONE);
            playingHolder.iv_play.setVisibility(View.VISIBLE);
        }
        playingHolder = holder;
        // Removing pending updates stops the old loop from moving the previous row's seek bar
        // after the player changes hands.
        handler.removeCallbacksAndMessages(null);
        killMediaPlayer();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Buffering arrives as a percentage from 0 to 100 and is shown as the bar's
                // secondary progress.
                seekBarProgress.setSecondaryProgress(percent);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
            }
        });

        // set the player's data source to the URL
        mediaPlayer.setDataSource(url);


        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener. playingHolder is cleared only if no other row has taken over since.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
                if (playingHolder == holder) {
                    playingHolder = null;
                }
                return true;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL

                // Example: 125000 ms gives 125 s, so minute is 2 and second is 5, and the label
                // reads "2.5", since seconds are not zero-padded.
                long minute = (mediaFileLengthInMilliseconds / 1000) / 60;
                long second = (mediaFileLengthInMilliseconds / 1000) % 60;
                holder.tv_music_duration.setText(minute + "." + second);

                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.stop();

                }


                primarySeekBarProgressUpdater(seekBarProgress);
            }
        });

        // Preparation runs in the background and this call returns at once; starting playback,
        // reading the duration and the update loop all wait for onPrepared.
        mediaPlayer.prepareAsync();
    }


    private void playLocalAudio() throws Exception {
        mediaPlayer.start();
    }


    /**
     * Release errors are printed and swallowed, so playAudio can still go on to build a new
     * player.
     */
    private void killMediaPlayer() {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method which updates the SeekBar primary progress by current song playing position
     */
    private void primarySeekBarProgressUpdater(SeekBar seekBarProgress) {
        // Example: position 30000 of 120000 ms gives 0.25, times 100 is progress 25.
        seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        // Rescheduling only while playing ends the loop by itself after a pause or the end of the
        // track.
        if (mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    primarySeekBarProgressUpdater(seekBarProgress);
                }
            };
            handler.postDelayed(notification, 1000);
        }
    }

}
