/*
 * Lets the user trim the video whose URI string arrives in the "net.isporty_uri_" extra, with the
 * clip capped at 120 seconds. When trimming ends, the trimmed URI is returned with the caller's
 * item position, so the caller can tell which item the result belongs to.
 */
package net.pelvevel.isporty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class TrimmerActivity extends AppCompatActivity implements OnTrimVideoListener {

    int position = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        String uri = getIntent().getStringExtra("net.isporty_uri_");

        // Defaults to 50 when the caller sends no position, and the same value is returned
        // unchanged.
        position = getIntent().getIntExtra("net.isportyitem_position", 50);
        K4LVideoTrimmer trimmer = findViewById(R.id.timeLine);
        // If the layout has no trimmer view, nothing is configured and no result is ever
        // delivered.
        if (trimmer != null) {
            trimmer.setVideoURI(Uri.parse(uri));
            trimmer.setMaxDuration(120);//seconds
            trimmer.setOnTrimVideoListener(this);
        }
    }

    @Override
    public void getResult(final Uri uri) {
        // Posting to the main looper makes setResult and finish run on the UI thread, whatever
        // thread the trimmer calls back on.
        Handler mainHandler = new Handler(TrimmerActivity.this.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                result.putExtra("net.isporty_uri_", uri);
                result.putExtra("net.isportyitem_position", position);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public void cancelAction() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }


}
