// Stand-in for the RecordView library's RecordView (com.devlomi.record_view), which is not served
// for a support-library build. Recording itself is done by the app with the device's recorder;
// this view only shows the elapsed time and a "slide to cancel" hint while its RecordButton is
// held, and reports start, finish (with the time held), too-short and cancel to the listener.
package com.devlomi.record_view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordView extends LinearLayout {
    private final TextView timeView;
    private final TextView slideView;
    private final Handler handler = new Handler();
    private OnRecordListener recordListener;
    private OnBasketAnimationEnd basketListener;
    private float cancelBoundsDp = 8;
    private boolean soundEnabled = true;
    private boolean lessThanSecondAllowed = false;
    private int startSound, finishSound, errorSound;
    private long startTime;
    private float startX;
    private boolean recording;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long s = (SystemClock.elapsedRealtime() - startTime) / 1000;
            timeView.setText(String.format("%d:%02d", s / 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        timeView = new TextView(context);
        slideView = new TextView(context);
        slideView.setText("Slide To Cancel");
        slideView.setPadding(24, 0, 0, 0);
        addView(timeView);
        addView(slideView);
        setVisibility(INVISIBLE);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd listener) {
        this.basketListener = listener;
    }

    /**
     * How far (dp) past the left edge of this view the finger must slide to cancel.
     */
    public void setCancelBounds(float dp) {
        this.cancelBoundsDp = dp;
    }

    public void setSmallMicColor(int color) {
        timeView.setTextColor(color);
    }

    public void setSlideToCancelText(String text) {
        slideView.setText(text);
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public void setLessThanSecondAllowed(boolean allowed) {
        this.lessThanSecondAllowed = allowed;
    }

    /**
     * Raw resources played at start, at finish and on a too-short press; 0 plays nothing.
     */
    public void setCustomSounds(int startSound, int finishSound, int errorSound) {
        this.startSound = startSound;
        this.finishSound = finishSound;
        this.errorSound = errorSound;
    }

    void onPress(float rawX) {
        recording = true;
        startX = rawX;
        startTime = SystemClock.elapsedRealtime();
        timeView.setText("0:00");
        setVisibility(VISIBLE);
        handler.post(tick);
        play(startSound);
        if (recordListener != null) {
            recordListener.onStart();
        }
    }

    void onSlide(float rawX) {
        if (!recording) {
            return;
        }
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float bound = loc[0] + cancelBoundsDp * getResources().getDisplayMetrics().density;
        // The finger has moved left and reached the cancel line.
        if (rawX < startX && rawX <= bound) {
            cancel();
        }
    }

    void onRelease() {
        if (!recording) {
            return;
        }
        long held = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (held < 1000 && !lessThanSecondAllowed) {
            play(errorSound);
            if (recordListener != null) {
                recordListener.onLessThanSecond();
            }
        } else {
            play(finishSound);
            if (recordListener != null) {
                recordListener.onFinish(held);
            }
        }
    }

    void cancel() {
        if (!recording) {
            return;
        }
        stop();
        if (recordListener != null) {
            recordListener.onCancel();
        }
        if (basketListener != null) {
            basketListener.onAnimationEnd();
        }
    }

    private void stop() {
        recording = false;
        handler.removeCallbacks(tick);
        setVisibility(INVISIBLE);
    }

    private void play(int res) {
        if (!soundEnabled || res == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(getContext(), res);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }
}
