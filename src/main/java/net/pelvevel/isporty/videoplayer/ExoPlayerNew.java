/*
 * Plays one video in a VideoView built in code, full width and centred on a black FrameLayout,
 * with MediaController anchored to it. Playback pauses in onPause, and stopPlayback runs in
 * onDestroy before super.
 */
package net.pelvevel.isporty.videoplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen video player. The URL or file path comes in the String extra "net.isporty_uri_";
 * playback starts as soon as the video is ready, with the standard controls on touch.
 */
public class ExoPlayerNew extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // start waits for OnPrepared because the path loads asynchronously.
        videoView.setOnPreparedListener(mp -> videoView.start());

        String url = getIntent().getStringExtra("net.isporty_uri_");
        // Without the extra no source is set, and only the black background shows.
        if (url != null) {
            videoView.setVideoPath(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
