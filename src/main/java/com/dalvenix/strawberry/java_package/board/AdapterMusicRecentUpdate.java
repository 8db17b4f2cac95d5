/*
 * Shows one audio row per file name, each with play and pause buttons, a duration label and a seek
 * bar, all driving the single static BaseMainActivity.mediaPlayer. Play resets the player through
 * killMediaPlayer, points it at the fixed host plus the name, and prepares it asynchronously.
 * onPrepared then starts playback, shows whole minutes and begins a once-per-second seek-bar
 * refresh. Because the player and mediaFileLengthInMilliseconds are shared, starting a row
 * replaces the previous stream and its listeners, and pause acts on whatever is currently loaded.
 */
package com.dalvenix.strawberry.java_package.board;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvenix.strawberry.BaseMainActivity;
import com.dalvenix.strawberry.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AdapterMusicRecentUpdate extends RecyclerView.Adapter<AdapterMusicRecentUpdate.ViewHolder> {

    /**
     * Created on the thread that builds the adapter, so the posted seek-bar refreshes run on that
     * thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Shared by all rows. It is set in onPrepared and is the divisor for seek-bar progress.
     */
    private int mediaFileLengthInMilliseconds;
    /**
     * Set to the tapped row's position on play. -1 means no row has been played yet.
     */
    private int prePosition = -1;
    private Context mcontext;
    private ArrayList<String> mfileNames;

    public AdapterMusicRecentUpdate(Context mContext, ArrayList<String> mfileNames) {

        this.mcontext = mContext;
        this.mfileNames = mfileNames;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay, ivPause;
        TextView tvDuration;
        SeekBar seekBarProgress;

        public ViewHolder(View Holder) {
            super(Holder);
            ivPlay = (ImageView) Holder.findViewById(R.id.iv_play);
            ivPause = (ImageView) Holder.findViewById(R.id.iv_pause);
            tvDuration = (TextView) Holder.findViewById(R.id.tv_duration);
            seekBarProgress = (SeekBar) Holder.findViewById(R.id.sb_music_process);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View holder = layoutInflater.inflate(R.layout.recent_update_music_item, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String fileName = mfileNames.get(position);

        // Visibility flips before playback starts, so pause shows even while the stream is still
        // preparing.
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    prePosition = holder.getAdapterPosition();
                    holder.ivPause.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.GONE);
                    playAudio("https://pro.portal.example" + fileName, holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop leaves the player stopped, and the next playAudio resets it before setting
                // a new source. When nothing is playing, reset returns it to idle directly.
                if (BaseMainActivity.mediaPlayer.isPlaying()) {
                    BaseMainActivity.mediaPlayer.stop();
                    holder.ivPause.setVisibility(View.GONE);
                    holder.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    BaseMainActivity.mediaPlayer.reset();
                    holder.ivPause.setVisibility(View.GONE);
                    holder.ivPlay.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mfileNames != null ? mfileNames.size() : 0;
    }


    private void playAudio(String url, final ViewHolder holder) throws IOException {

        // setDataSource is only legal in the idle state, so the player is reset first even if it
        // was never started.
        killMediaPlayer();

        // Listeners are replaced on every call, so callbacks reach only the holder tapped most
        // recently. percent runs 0 to 100.
        BaseMainActivity.mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                holder.seekBarProgress.setSecondaryProgress(percent);
            }
        });

        // An empty listener replaces any earlier one, so reaching the end changes no button and
        // leaves pause visible.
        BaseMainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });

        BaseMainActivity.mediaPlayer.setDataSource(url);
        // Prepared in the background, off the main thread; the rest runs once the stream is ready.
        BaseMainActivity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaFileLengthInMilliseconds = BaseMainActivity.mediaPlayer.getDuration();
                // toMinutes truncates before the value is widened, so 150000 ms becomes 2 and the
                // label shows "2.0", never a fraction.
                double min = TimeUnit.MILLISECONDS.toMinutes(mediaFileLengthInMilliseconds);
                holder.tvDuration.setText("" + min);

                // Right after preparation the player is not yet playing, so start normally runs.
                if (!BaseMainActivity.mediaPlayer.isPlaying()) {
                    BaseMainActivity.mediaPlayer.start();
                } else {
                    BaseMainActivity.mediaPlayer.stop();
                }

                // The loop starts only after start, because it stops rescheduling as soon as
                // isPlaying is false.
                primarySeekBarProgressUpdater(holder.seekBarProgress);
            }
        });
        BaseMainActivity.mediaPlayer.prepareAsync();
    }


    /**
     * Brings the shared player back to idle whether or not it is playing. Illegal-argument and
     * illegal-state errors are printed and swallowed, and the player is left as it was.
     */
    private void killMediaPlayer() {
        if (BaseMainActivity.mediaPlayer != null) {
            try {
                if (BaseMainActivity.mediaPlayer.isPlaying()) {
                    BaseMainActivity.mediaPlayer.stop();
                    BaseMainActivity.mediaPlayer.reset();
                } else {
                    BaseMainActivity.mediaPlayer.reset();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress is position over length times 100, so 45000 of 180000 ms gives 25. With a zero
     * length the float division yields NaN or infinity, which the int cast turns into 0 or
     * Integer.MAX_VALUE.
     */
    private void primarySeekBarProgressUpdater(final SeekBar seekBarProgress) {


        seekBarProgress.setProgress((int) (((float) BaseMainActivity.mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        if (BaseMainActivity.mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    primarySeekBarProgressUpdater(seekBarProgress);
                }
            };
            // Rescheduling happens only while playing, so the loop ends on its first tick after
            // pause or completion.
            handler.postDelayed(notification, 1000);
        }
    }
}
