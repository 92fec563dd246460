// Stands in for life.knowledge4.videotrimmer.K4LVideoTrimmer (k4lvideotrimmer is not served here): a
// plain stand-in, as real trimming can't run here. It plays the chosen video with Cancel and Save
// buttons; Save hands the chosen video back untrimmed, so the longest length has nothing to cut.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Stacks a full-size VideoView under a bottom row of two equal-width buttons, whose clicks reach
 * only the listener last set.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private final VideoView videoView;
    private Uri videoUri;
    private OnTrimVideoListener listener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelAction();
            }
        });
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> {
            if (listener != null && videoUri != null) {
                listener.getResult(videoUri);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        videoView.setVideoURI(videoUri);
    }

    /**
     * Ignores the value in this stub, unlike the library, where it caps how many seconds of video
     * the user may keep.
     */
    public void setMaxDuration(int seconds) {
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }
}
