/*
 * Loads the URL into a VideoView, hides the spinner and starts playback once the player is
 * prepared. When the player reports an error, it hands the URL to another app instead. The
 * activity finishes itself when the URL is missing and after any error.
 */
package com.dalvenix.strawberry.java_package.gallery.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;

/**
 * Plays one gallery video full screen from the "url" extra, with the standard media controls.
 */
public class Activity_Video extends AppCompatActivity {
    private VideoView vv_video;
    private ProgressBar pb_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        vv_video = findViewById(R.id.vv_video);
        pb_video = findViewById(R.id.pb_video);
        findViewById(R.id.iv_video_back).setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra("url");
        // A null or empty URL gives a toast and ends the screen; the return keeps the player setup
        // below from running.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        // Anchoring the controller to the video places the play and seek bar over it.
        controller.setAnchorView(vv_video);
        vv_video.setMediaController(controller);
        // Preparing is asynchronous, so the spinner stays up and playback starts only here.
        vv_video.setOnPreparedListener(mp -> {
            pb_video.setVisibility(View.GONE);
            vv_video.start();
        });
        // A link the player cannot open (e.g. a YouTube page) goes to an app that can, if any.
        vv_video.setOnErrorListener((mp, what, extra) -> {
            pb_video.setVisibility(View.GONE);
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity is null when no installed app handles the ACTION_VIEW intent, and
            // then only the toast shows.
            if (view.resolveActivity(getPackageManager()) != null)
                startActivity(view);
            else
                Toast.makeText(this, "Unable to play this video", Toast.LENGTH_SHORT).show();
            finish();
            // Returning true marks the error handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        // The URI is set last, so the listeners are in place before preparing begins.
        vv_video.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground, so the audio stops with it.
        vv_video.pause();
    }
}
